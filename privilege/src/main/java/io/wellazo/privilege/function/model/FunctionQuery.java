/*
 * Filter, ordering and paging input for function lookups by name, code and type. FunctionService
 * takes the same type for both its list lookup and its page lookup.
 */
package io.wellazo.privilege.function.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 功能查询条件
 */
public class FunctionQuery {

    private String name;

    private String code;

    private String type;

    private List<Order> orderParams;

    /**
     * Starts with a new Page, so the page lookup has a page object even when the caller never sets
     * paging.
     */
    private Page pageParam = new Page();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
