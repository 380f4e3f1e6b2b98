/*
 * Contract for domain roles: create, update, delete and find them, bind a user to a domain's
 * default role, and set up or remove all roles of a domain at once. initDmRoles and deleteDmRoles
 * work on a whole domain, while the single-role methods take a domain role or its id.
 */
package io.wellazo.privilege.dmRole.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.privilege.dmRole.model.DmRole;
import io.wellazo.privilege.dmRole.model.DmRoleQuery;

import java.util.List;

/**
 * 域角色服务
 */
public interface DmRoleService {

    String createDmRole(DmRole dmRole);

    /**
     * 把用户绑定到域的默认角色
     */
    void createDefaultRole(String userId, String domainId);

    void updateDmRole(DmRole dmRole);

    void deleteDmRole(String id);

    DmRole findDmRole(String id);

    List<DmRole> findAllDmRole();

    List<DmRole> findDmRoleList(DmRoleQuery dmRoleQuery);

    /**
     * 分页查询域角色, 每个域角色带其用户
     */
    Pagination<DmRole> findAllDmRolePage(DmRoleQuery dmRoleQuery);

    /**
     * 从全局的项目角色初始化域的角色
     */
    void initDmRoles(String domainId, String userId, String bgroup);

    /**
     * Takes a domain id, not a domain role id as deleteDmRole does.
     */
    void deleteDmRoles(String domainId);

    void setDefaultRole(DmRole dmRole);

    List<DmRole> findDmUserWithDomainId(String userId, String domainId);
}
