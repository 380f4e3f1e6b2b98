/*
 * Declares operations on the links between roles and users: single and batch creation, update,
 * deletes by link id or role id, and lookups returned as one link, a list or a page.
 */
package io.wellazo.privilege.role.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.privilege.role.model.RoleUser;
import io.wellazo.privilege.role.model.RoleUserQuery;

import java.util.List;

/**
 * 角色-用户绑定关系服务
 */
public interface RoleUserService {

    /**
     * Adds one link and returns its id. createBatchRoleUser instead replaces all of a role's users
     * from userIds, and createRoleWithUserIds takes the ids as one comma-separated string.
     */
    String createRoleUser(RoleUser roleUser);

    /**
     * 以 userIds 替换角色的用户
     */
    void createBatchRoleUser(RoleUser roleUser);

    void updateRoleUser(RoleUser roleUser);

    void deleteRoleUser(String id);

    void deleteRoleUserByRoleId(String roleId);

    RoleUser findRoleUser(String id);

    List<RoleUser> findAllRoleUser();

    List<RoleUser> findRoleUserList(RoleUserQuery roleUserQuery);

    Pagination<RoleUser> findRoleUserPage(RoleUserQuery roleUserQuery);

    /**
     * 把用户 (逗号分隔) 只关联到此角色
     */
    void createRoleWithUserIds(String roleId, String userId);
}
