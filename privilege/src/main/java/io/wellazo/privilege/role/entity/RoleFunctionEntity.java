/*
 * JPA entity for pcs_prc_role_function, where each row grants one function id to one role id. Both
 * ends are plain string columns, so no JPA relation loads the role or the function.
 */
package io.wellazo.privilege.role.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 角色-系统功能绑定关系 实体
 */
@Entity
@Table(name = "pcs_prc_role_function")
public class RoleFunctionEntity {

    /**
     * Assigned id; no generator is declared.
     */
    @Id
    private String id;

    private String roleId;

    private String functionId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }
}
