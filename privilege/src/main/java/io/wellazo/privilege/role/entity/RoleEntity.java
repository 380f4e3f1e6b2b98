/*
 * JPA entity for rows of pcs_prc_role, with a role's name, type, scope, group, default-role flag,
 * description and business type. It has the same fields as Role except for the list of user links,
 * which this table does not hold.
 */
package io.wellazo.privilege.role.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;

/**
 * 角色 实体
 * 插入时不写空的列, 由表的默认值填充 (business_type 默认 0)
 */
@Entity
@Table(name = "pcs_prc_role")
@DynamicInsert
public class RoleEntity {

    /**
     * Assigned id; no generator is declared.
     */
    @Id
    private String id;

    private String name;

    private String type;

    private Integer scope;

    /**
     * group is an SQL reserved word. The backticks make Hibernate quote the column name so that
     * the generated SQL stays valid.
     */
    @Column(name = "`group`")
    private String group;

    private Integer defaultRole;

    /**
     * desc is reserved as well, as in ORDER BY ... DESC, so it gets the same quoting.
     */
    @Column(name = "`desc`")
    private String desc;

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
}
