package io.wellazo.user.usergroup.modal;

/**
 * Stand-in for the user module's group membership: a row of pcs_ucc_user_group_user.
 */
public class UserGroupUser {

    private UserGroup userGroup;

    public UserGroup getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(UserGroup userGroup) {
        this.userGroup = userGroup;
    }
}
