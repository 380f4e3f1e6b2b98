/*
 * JPA entity for rows of pcs_prc_dm_role_user, each binding one user id to one domain role id
 * within a domain. Related objects are referenced by id only.
 */
package io.wellazo.privilege.dmRole.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 域角色-用户绑定关系 实体
 */
@Entity
@Table(name = "pcs_prc_dm_role_user")
public class DmRoleUserEntity {

    /**
     * Assigned id: with no generator declared, it must be filled in before the row is persisted.
     */
    @Id
    private String id;

    private String domainId;

    private String dmRoleId;

    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDmRoleId() {
        return dmRoleId;
    }

    public void setDmRoleId(String dmRoleId) {
        this.dmRoleId = dmRoleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
