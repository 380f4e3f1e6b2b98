/*
 * Filters the links between roles and users by role id and user id, with sort fields and a page,
 * for findRoleUserList and findRoleUserPage.
 */
package io.wellazo.privilege.role.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 角色-用户绑定关系查询条件
 */
public class RoleUserQuery {

    private String roleId;

    private String userId;

    private List<Order> orderParams;

    /**
     * Starts as a new Page so that a paged query never finds it null, unless a caller sets null
     * itself.
     */
    private Page pageParam = new Page();

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<Order> getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(List<Order> orderParams) {
        this.orderParams = orderParams;
    }

    public Page getPageParam() {
        return pageParam;
    }

    public void setPageParam(Page pageParam) {
        this.pageParam = pageParam;
    }
}
