/*
 * Carries one link between a role and a user group, along with a list of group ids that
 * createBatchRoleUserGroup uses to replace all of a role's groups.
 */
package io.wellazo.privilege.role.model;

import io.wellazo.user.usergroup.modal.UserGroup;

import java.util.List;

/**
 * 角色-用户组绑定关系
 */
public class RoleUserGroup {

    private String id;

    private Role role;

    /**
     * There is no userGroupId field, unlike RoleUser, so a single link names its group only
     * through this object.
     */
    private UserGroup userGroup;

    private List<String> userGroupIds;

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

    public UserGroup getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(UserGroup userGroup) {
        this.userGroup = userGroup;
    }

    public List<String> getUserGroupIds() {
        return userGroupIds;
    }

    public void setUserGroupIds(List<String> userGroupIds) {
        this.userGroupIds = userGroupIds;
    }
}
