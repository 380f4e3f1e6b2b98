/*
 * Plain JPA entity for rows of pcs_prc_dm_role, each linking a domain id to a role id together
 * with a business type. It holds ids only, not the related objects.
 */
package io.wellazo.privilege.dmRole.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;

/**
 * 域角色 实体
 * 插入时不写空的列, 由表的默认值填充 (business_type 默认 0)
 */
@Entity
@Table(name = "pcs_prc_dm_role")
@DynamicInsert
public class DmRoleEntity {

    /**
     * No generator is declared, so JPA does not create this id; it has to be set before the row is
     * persisted.
     */
    @Id
    private String id;

    private String domainId;

    private String roleId;

    /**
     * Dynamic insert affects inserts only. An update writes this column as it stands, including
     * null.
     */
    private Integer businessType;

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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }
}
