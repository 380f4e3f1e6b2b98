/*
 * Filter, ordering and paging input for role lookups by name, group, type, default-role flag and
 * scope.
 */
package io.wellazo.privilege.role.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 角色查询条件
 */
public class RoleQuery {

    private String name;

    /**
     * Named group, like the model field; only RoleEntity needs the quoted column form.
     */
    private String group;

    private String type;

    /**
     * Boxed Integer, so it can stay null when the caller does not set it; scope is boxed in the
     * same way.
     */
    private Integer defaultRole;

    private Integer scope;

    private List<Order> orderParams;

    /**
     * Pre-filled with a new Page. Replacing it with null through the setter leaves the query with
     * no paging object.
     */
    private Page pageParam = new Page();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getDefaultRole() {
        return defaultRole;
    }

    public void setDefaultRole(Integer defaultRole) {
        this.defaultRole = defaultRole;
    }

    public Integer getScope() {
        return scope;
    }

    public void setScope(Integer scope) {
        this.scope = scope;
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
