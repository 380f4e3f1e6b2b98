/*
 * Service-level role with the same fields as RoleEntity, plus the list of its user links when
 * those are wanted. setId returns the Role itself so that a reference can be built in one
 * expression, and the other setters return nothing.
 */
package io.wellazo.privilege.role.model;

import java.util.List;

/**
 * 角色
 */
public class Role {

    private String id;

    private String name;

    private String type;

    private Integer scope;

    /**
     * Plain name here; only the entity needs the quoted column form for this reserved word.
     */
    private String group;

    private Integer defaultRole;

    private String desc;

    private Integer businessType;

    /**
     * Not initialised, so it is null unless a lookup or a caller fills it. RoleEntity has no
     * matching field.
     */
    private List<RoleUser> roleUserList;

    public String getId() {
        return id;
    }

    /**
     * Chaining setter: the tests build a role reference that holds only an id, as new
     * Role().setId(id), and pass it to RoleUser.setRole.
     */
    public Role setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getScope() {
        return scope;
    }

    public void setScope(Integer scope) {
        this.scope = scope;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Integer getDefaultRole() {
        return defaultRole;
    }

    public void setDefaultRole(Integer defaultRole) {
        this.defaultRole = defaultRole;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public List<RoleUser> getRoleUserList() {
        return roleUserList;
    }

    public void setRoleUserList(List<RoleUser> roleUserList) {
        this.roleUserList = roleUserList;
    }
}
