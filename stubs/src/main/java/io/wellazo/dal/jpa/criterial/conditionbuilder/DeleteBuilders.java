package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;

/**
 * Stand-in for the framework's delete builder, on the criteria of QueryBuilders.
 */
public class DeleteBuilders {

    private final QueryBuilders queryBuilders;

    private DeleteBuilders(Class<?> entityClass) {
        this.queryBuilders = QueryBuilders.createQuery(entityClass);
    }

    public static DeleteBuilders createDelete(Class<?> entityClass) {
        return new DeleteBuilders(entityClass);
    }

    public DeleteBuilders eq(String property, Object value) {
        queryBuilders.eq(property, value);
        return this;
    }

    public DeleteCondition get() {
        return new DeleteCondition(queryBuilders.get());
    }
}
