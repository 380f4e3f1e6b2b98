/*
 * Service-level role-function grant. It holds whole Role and Function objects in place of the ids
 * that RoleFunctionEntity stores.
 */
package io.wellazo.privilege.role.model;

import io.wellazo.privilege.function.model.Function;

/**
 * 角色-系统功能绑定关系
 */
public class RoleFunction {

    private String id;

    private Role role;

    private Function function;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public Function getFunction() {
        return function;
    }

    public void setFunction(Function function) {
        this.function = function;
    }
}
