/*
 * Service-level view of a domain role. Unlike DmRoleEntity, which keeps only a role id, it holds
 * the full Role and can carry the list of its user links.
 */
package io.wellazo.privilege.dmRole.model;

import io.wellazo.privilege.role.model.Role;

import java.util.List;

/**
 * 域角色: 域(domainId)内的角色
 */
public class DmRole {

    private String id;

    private String domainId;

    /**
     * Whole Role object in place of the entity's roleId string; its id is what identifies the
     * role.
     */
    private Role role;

    private Integer businessType;

    /**
     * Not initialised, so it stays null until something fills it.
     */
    private List<DmRoleUser> dmRoleUserList;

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

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public List<DmRoleUser> getDmRoleUserList() {
        return dmRoleUserList;
    }

    public void setDmRoleUserList(List<DmRoleUser> dmRoleUserList) {
        this.dmRoleUserList = dmRoleUserList;
    }
}
