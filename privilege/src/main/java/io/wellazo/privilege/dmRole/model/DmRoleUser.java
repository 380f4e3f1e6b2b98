/*
 * Service-level domain role-user link. Besides the single userId and its User record, it carries a
 * userIds list for the batch call. This lets one type serve both single-link and batch requests.
 */
package io.wellazo.privilege.dmRole.model;

import io.wellazo.privilege.role.model.Role;
import io.wellazo.user.user.model.User;

import java.util.List;

/**
 * 域角色-用户绑定关系
 */
public class DmRoleUser {

    private String id;

    private String domainId;

    /**
     * Whole DmRole in place of the entity's dmRoleId string; its id is the link to the domain
     * role.
     */
    private DmRole dmRole;

    private String userId;

    /**
     * Holds the user record matching userId when one is loaded; it is not initialised here.
     */
    private User user;

    /**
     * Carries a plain Role as well as dmRole, and nothing in this class keeps the two consistent.
     */
    private Role role;

    /**
     * Batch input only. It is not initialised, so it is null unless the caller sets it.
     */
    private List<String> userIds;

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

    public DmRole getDmRole() {
        return dmRole;
    }

    public void setDmRole(DmRole dmRole) {
        this.dmRole = dmRole;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
