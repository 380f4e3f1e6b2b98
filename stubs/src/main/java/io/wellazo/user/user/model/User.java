/*
 * Holds a user's id, name and type.
 */
package io.wellazo.user.user.model;

/**
 * Stand-in for the user module's user: a row of pcs_ucc_user.
 */
public class User {

    private String id;

    private String name;

    private Integer type;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
