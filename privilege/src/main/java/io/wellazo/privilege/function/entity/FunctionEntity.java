/*
 * JPA entity for rows of pcs_prc_function. Functions refer to their parent through
 * parentFunctionId, a plain string column rather than a mapped relation, and carry a name, code,
 * sort value and type.
 */
package io.wellazo.privilege.function.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 功能 实体
 */
@Entity
@Table(name = "pcs_prc_function")
public class FunctionEntity {

    /**
     * No generator is declared, so the id has to be assigned before the row is persisted.
     */
    @Id
    private String id;

    private String name;

    private String code;

    /**
     * Holds the parent's id only. No JPA relation is mapped, so loading a function never loads its
     * parent.
     */
    private String parentFunctionId;

    /**
     * Boxed Integer, so a row can have no sort value.
     */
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

    public String getParentFunctionId() {
        return parentFunctionId;
    }

    public void setParentFunctionId(String parentFunctionId) {
        this.parentFunctionId = parentFunctionId;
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
