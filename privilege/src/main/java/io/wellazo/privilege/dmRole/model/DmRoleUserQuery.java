/*
 * Input for domain role-user link lookups by domain, domain role and user. Unlike DmRoleQuery and
 * RoleQuery it has no Page field, and DmRoleUserService takes it only for its list lookup.
 */
package io.wellazo.privilege.dmRole.model;

import io.wellazo.core.order.Order;

import java.util.List;

/**
 * 域角色-用户绑定关系查询条件
 */
public class DmRoleUserQuery {

    private String domainId;

    private String dmRoleId;

    private String userId;

    /**
     * Named orderParams here, where DmRoleQuery calls the same kind of list sortParams.
     */
    private List<Order> orderParams;

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDmRoleId() {
        return dmRoleId;
    }

    public void setDmRoleId(String dmRoleId) {
        this.dmRoleId = dmRoleId;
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
}
