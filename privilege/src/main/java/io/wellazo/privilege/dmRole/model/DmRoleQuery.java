/*
 * Input for domain role lookups. Domain id, default-role flag and name are the criteria,
 * sortParams sets the order, and pageParam selects the page.
 */
package io.wellazo.privilege.dmRole.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 域角色查询条件
 */
public class DmRoleQuery {

    private String domainId;

    /**
     * Boxed Integer, so it can be left null.
     */
    private Integer defaultRole;

    private String name;

    /**
     * Named sortParams here, while DmRoleUserQuery and RoleQuery call the same kind of list
     * orderParams.
     */
    private List<Order> sortParams;

    /**
     * Starts with a new Page rather than null, so a query built without paging still has a page
     * object to pass on. Calling the setter with null undoes that.
     */
    private Page pageParam = new Page();

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public Integer getDefaultRole() {
        return defaultRole;
    }

    public void setDefaultRole(Integer defaultRole) {
        this.defaultRole = defaultRole;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
