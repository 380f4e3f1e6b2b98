/*
 * JPA entity for pcs_prc_role_user, the table that RoleUserDao reads and writes. Each row links
 * one user id to one role id, both plain strings with no mapped relation.
 */
package io.wellazo.privilege.role.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 角色-用户绑定关系 实体
 */
@Entity
@Table(name = "pcs_prc_role_user")
public class RoleUserEntity {

    /**
     * Assigned id. The tests read it back to look up or delete a single link.
     */
    @Id
    private String id;

    private String roleId;

    private String userId;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
