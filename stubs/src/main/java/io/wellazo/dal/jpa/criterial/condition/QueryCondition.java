package io.wellazo.dal.jpa.criterial.condition;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Query;

/**
 * Stand-in for the framework's query condition: the JPQL criteria on one entity, their values
 * (bound as parameters), the sort fields and the page.
 */
public class QueryCondition {

    private final Class<?> entityClass;

    private final String alias;

    private final StringBuilder where = new StringBuilder();

    private final List<Object> params = new ArrayList<>();

    private List<Order> orders;

    private Page page;

    public QueryCondition(Class<?> entityClass, String alias) {
        this.entityClass = entityClass;
        this.alias = alias;
    }

    /**
     * Adds a criterion such as "%s = :%s" on a property; a criterion whose value is null is left
     * out.
     */
    public void addCriterion(String property, String format, Object value) {
        if (value == null) {
            return;
        }
        String param = "p" + (params.size() + 1);
        where.append(params.isEmpty() ? " where " : " and ").append(String.format(format, path(property), param));
        params.add(value);
    }

    /**
     * The "from" clause with its criteria, for example " from RoleEntity e where e.type = :p1".
     */
    public String getFrom() {
        return " from " + entityClass.getSimpleName() + " " + alias + where;
    }

    public String getOrderBy() {
        if (orders == null || orders.isEmpty()) {
            return "";
        }
        List<String> fields = new ArrayList<>();
        for (Order order : orders) {
            fields.add(path(order.getName()) + " " + order.getOrderType());
        }
        return " order by " + String.join(", ", fields);
    }

    public <Q extends Query> Q bind(Q query) {
        for (int i = 0; i < params.size(); i++) {
            query.setParameter("p" + (i + 1), params.get(i));
        }
        return query;
    }

    private String path(String property) {
        return property.contains(".") ? property : alias + "." + property;
    }

    public String getAlias() {
        return alias;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
