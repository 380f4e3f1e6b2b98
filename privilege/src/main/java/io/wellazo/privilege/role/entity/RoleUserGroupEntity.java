/*
 * JPA entity for pcs_prc_role_user_group. It links a role id to a user group id in the same
 * id-only way that RoleUserEntity links a role to a single user.
 */
package io.wellazo.privilege.role.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 角色-用户组绑定关系 实体
 */
@Entity
@Table(name = "pcs_prc_role_user_group")
public class RoleUserGroupEntity {

    /**
     * Assigned id with no generator declared; it must be set before the row is persisted.
     */
    @Id
    private String id;

    private String roleId;

    private String userGroupId;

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

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }
}
