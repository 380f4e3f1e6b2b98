/*
 * Contract for binding users to domain roles: single create, batch replace, update, delete and
 * lookups. Callers of createDmRoleUser must be ready for a null result instead of an error.
 */
package io.wellazo.privilege.dmRole.service;

import io.wellazo.privilege.dmRole.model.DmRoleUser;
import io.wellazo.privilege.dmRole.model.DmRoleUserQuery;

import java.util.List;

/**
 * 域角色-用户绑定关系服务
 */
public interface DmRoleUserService {

    /**
     * @return id, 绑定已存在时为 null
     */
    String createDmRoleUser(DmRoleUser dmRoleUser);

    /**
     * 以 userIds 替换域角色的用户
     */
    void createBatchDmRoleUser(DmRoleUser dmRoleUser);

    void updateDmRoleUser(DmRoleUser dmRoleUser);

    void deleteDmRoleUser(String id);

    DmRoleUser findDmRoleUser(String id);

    List<DmRoleUser> findDmRoleUserList(DmRoleUserQuery dmRoleUserQuery);
}
