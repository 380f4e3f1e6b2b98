package io.wellazo.user.dmUser.service;

/**
 * Stand-in for the user module's hook that the privilege module implements: the user module calls
 * it to give new users their system default role.
 */
public interface UserRoleService {

    /**
     * @param userId a user id, or comma-separated user ids
     */
    void createSystemDefaultRoles(String userId);
}
