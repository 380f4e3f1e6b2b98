/*
 * One user in a batch: an id plus a primitive flag, so adminRole is false unless it is set to
 * true. The getter is named getAdminRole rather than isAdminRole.
 */
package io.wellazo.privilege.role.model;

/**
 * 批量初始化域角色时的用户: adminRole 为真时绑定管理员角色
 */
public class PatchUser {

    private String id;

    private boolean adminRole;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getAdminRole() {
        return adminRole;
    }

    public void setAdminRole(boolean adminRole) {
        this.adminRole = adminRole;
    }
}
