/*
 * Service-level function with the same fields as FunctionEntity, except that the parent is a whole
 * Function object rather than an id string. This lets a parent chain be expressed by nesting.
 */
package io.wellazo.privilege.function.model;

/**
 * 功能
 */
public class Function {

    private String id;

    private String name;

    private String code;

    /**
     * Nested parent in place of the entity's parentFunctionId. It is not initialised, so it is
     * null unless set.
     */
    private Function parentFunction;

    private Integer sort;

    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public Function getParentFunction() {
        return parentFunction;
    }

    public void setParentFunction(Function parentFunction) {
        this.parentFunction = parentFunction;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
