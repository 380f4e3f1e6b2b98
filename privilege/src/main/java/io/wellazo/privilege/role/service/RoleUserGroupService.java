/*
 * Declares operations on the links between roles and user groups: single and batch creation,
 * update, delete, lookup by id and a filtered list.
 */
package io.wellazo.privilege.role.service;

import io.wellazo.privilege.role.model.RoleUserGroup;
import io.wellazo.privilege.role.model.RoleUserGroupQuery;

import java.util.List;

/**
 * 角色-用户组绑定关系服务
 */
public interface RoleUserGroupService {

    /**
     * Adds one link and returns its id, while the batch method below replaces a role's whole set
     * of groups.
     */
    String createRoleUserGroup(RoleUserGroup roleUserGroup);

    /**
     * 以 userGroupIds 替换角色的用户组
     */
    void createBatchRoleUserGroup(RoleUserGroup roleUserGroup);

    void updateRoleUserGroup(RoleUserGroup roleUserGroup);

    void deleteRoleUserGroup(String id);

    RoleUserGroup findRoleUserGroup(String id);

    List<RoleUserGroup> findRoleUserGroupList(RoleUserGroupQuery roleUserGroupQuery);
}
