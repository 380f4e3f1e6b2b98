package io.wellazo.user.dmUser.model;

import io.wellazo.user.user.model.User;

/**
 * Stand-in for the user module's domain user: a user's membership of a domain.
 */
public class DmUser {

    private String domainId;

    private User user;

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
