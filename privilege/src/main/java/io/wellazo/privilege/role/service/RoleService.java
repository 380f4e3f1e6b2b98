package io.wellazo.privilege.role.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.privilege.role.model.Role;
import io.wellazo.privilege.role.model.RoleQuery;

import java.util.List;

/**
 * 角色服务
 */
public interface RoleService {

    /**
     * Returns the new role's id. cloneRole binds the copied functions to that id.
     */
    String createRole(Role role);

    void updateRole(Role role);

    /**
     * 删除角色; businessType 大于 0 的角色不可删除
     */
    void deleteRole(String id);

    /**
     * 删除项目角色, 不检查 businessType
     */
    void deleteProjectForRole(String id);

    List<Role> findList(List<String> idList);

    Role findRole(String id);

    List<Role> findAllRole();

    List<Role> findRoleList(RoleQuery roleQuery);

    /**
     * 查询空闲的项目角色 (type "2", 未被域角色使用)
     */
    List<Role> findAllProjectRoleList(RoleQuery roleQuery);

    /**
     * 分页查询角色, 每个角色带其用户
     */
    Pagination<Role> findAllRolePage(RoleQuery roleQuery);

    Pagination<Role> findAllProjectRolePage(RoleQuery roleQuery);

    /**
     * 克隆角色及其功能, 新角色 scope 为 2
     * @return 新角色id
     */
    String cloneRole(String id, String bgroup);

    /**
     * 设置默认角色 (仅 scope 1)
     */
    void setDefaultRole(Role role);

    /**
     * Returns null when no role matches, and a Role with no fields set when every match has id
     * "1".
     */
    Role findSystemDefaultRoles();
}
