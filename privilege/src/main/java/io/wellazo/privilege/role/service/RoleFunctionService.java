/*
 * Declares create, update, delete and lookup operations on the links between roles and system
 * functions. Lookups can fetch by id, fetch every link, or filter with RoleFunctionQuery either as
 * a full list or as one page.
 */
package io.wellazo.privilege.role.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.privilege.role.model.RoleFunction;
import io.wellazo.privilege.role.model.RoleFunctionQuery;

import java.util.List;

/**
 * 角色-系统功能绑定关系服务
 */
public interface RoleFunctionService {

    String createRoleFunction(RoleFunction roleFunction);

    void updateRoleFunction(RoleFunction roleFunction);

    void deleteRoleFunction(String id);

    /**
     * Removes every function link of a role in one call, whereas deleteRoleFunction removes a
     * single link by its own id.
     */
    void deleteRoleFunctionByRoleId(String roleId);

    RoleFunction findRoleFunction(String id);

    List<RoleFunction> findAllRoleFunction();

    List<RoleFunction> findRoleFunctionList(RoleFunctionQuery roleFunctionQuery);

    Pagination<RoleFunction> findRoleFunctionPage(RoleFunctionQuery roleFunctionQuery);
}
