package io.wellazo.user.usergroup.modal;

/**
 * Stand-in for the user module's group membership query.
 */
public class UserGroupUserQuery {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
