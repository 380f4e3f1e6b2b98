package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the framework's query builder. Every criterion whose value is null is left out,
 * so callers may pass every query field whether set or not.
 */
public class QueryBuilders {

    private final QueryCondition queryCondition;

    private QueryBuilders(Class<?> entityClass, String alias) {
        this.queryCondition = new QueryCondition(entityClass, alias);
    }

    public static QueryBuilders createQuery(Class<?> entityClass) {
        return new QueryBuilders(entityClass, "e");
    }

    public static QueryBuilders createQuery(Class<?> entityClass, String alias) {
        return new QueryBuilders(entityClass, alias);
    }

    public QueryBuilders eq(String property, Object value) {
        queryCondition.addCriterion(property, "%s = :%s", value);
        return this;
    }

    /**
     * Matches a part of the property, as SQL's like with % on both sides.
     */
    public QueryBuilders like(String property, Object value) {
        queryCondition.addCriterion(property, "%s like :%s", value == null ? null : "%" + value + "%");
        return this;
    }

    public QueryBuilders in(String property, Object[] values) {
        queryCondition.addCriterion(property, "%s in (:%s)", values == null ? null : Arrays.asList(values));
        return this;
    }

    public QueryBuilders orders(List<Order> orders) {
        queryCondition.setOrders(orders);
        return this;
    }

    public QueryBuilders pagination(Page page) {
        queryCondition.setPage(page);
        return this;
    }

    public QueryCondition get() {
        return queryCondition;
    }
}
