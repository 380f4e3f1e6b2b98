/*
 * Carries one link between a role and a user, holding the user both as an id and as a User object.
 * It also holds a list of user ids that createBatchRoleUser uses to replace all of a role's users.
 */
package io.wellazo.privilege.role.model;

import io.wellazo.user.user.model.User;

import java.util.List;

/**
 * 角色-用户绑定关系
 */
public class RoleUser {

    private String id;

    private Role role;

    /**
     * Stored apart from user, and nothing here keeps userId and user's id in step, so a caller
     * that sets one should check the other.
     */
    private String userId;

    private User user;

    private List<String> userIds;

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

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
