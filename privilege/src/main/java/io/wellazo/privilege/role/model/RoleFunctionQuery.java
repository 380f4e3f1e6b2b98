/*
 * Filter, ordering and paging input for role-function grant lookups by role id and function id.
 */
package io.wellazo.privilege.role.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 角色-系统功能绑定关系查询条件
 */
public class RoleFunctionQuery {

    private String roleId;

    private String functionId;

    /**
     * Named sortParams here, while RoleQuery and FunctionQuery use orderParams for the same kind
     * of list.
     */
    private List<Order> sortParams;

    /**
     * Starts with a new Page, so paging has an object even when the caller sets none.
     */
    private Page pageParam = new Page();

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public List<Order> getSortParams() {
        return sortParams;
    }

    public void setSortParams(List<Order> sortParams) {
        this.sortParams = sortParams;
    }

    public Page getPageParam() {
        return pageParam;
    }

    public void setPageParam(Page pageParam) {
        this.pageParam = pageParam;
    }
}
