/*
 * Filters the links between roles and user groups by group id, role id and sort fields, for
 * findRoleUserGroupList. It has no page field because RoleUserGroupService offers only an unpaged
 * list.
 */
package io.wellazo.privilege.role.model;

import io.wellazo.core.order.Order;

import java.util.List;

/**
 * 角色-用户组绑定关系查询条件
 */
public class RoleUserGroupQuery {

    private String userGroupId;

    private String roleId;

    private List<Order> orderParams;

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public List<Order> getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(List<Order> orderParams) {
        this.orderParams = orderParams;
    }
}
