package io.wellazo.core.order;

/**
 * Stand-in for the framework's sort direction.
 */
public enum OrderTypeEnum {
    asc, desc
}
