package io.wellazo.core.order;

/**
 * Stand-in for the framework's sort field: a property or column name and its direction.
 */
public class Order {

    private String name;

    private OrderTypeEnum orderType = OrderTypeEnum.asc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OrderTypeEnum getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderTypeEnum orderType) {
        this.orderType = orderType;
    }
}
