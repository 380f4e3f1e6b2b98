package io.wellazo.dal.jpa.criterial.condition;

/**
 * Stand-in for the framework's delete condition: the rows of one entity that match its criteria.
 */
public class DeleteCondition {

    private final QueryCondition queryCondition;

    public DeleteCondition(QueryCondition queryCondition) {
        this.queryCondition = queryCondition;
    }

    public QueryCondition getQueryCondition() {
        return queryCondition;
    }
}
