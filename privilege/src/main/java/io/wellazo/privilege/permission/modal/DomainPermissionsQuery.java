/*
 * Input for a domain permission lookup: the domain and the user whose permissions are wanted
 * there, as taken by PermissionService.findDomainPermissions.
 */
package io.wellazo.privilege.permission.modal;

/**
 * 域权限查询条件
 */
public class DomainPermissionsQuery {

    private String domainId;

    private String userId;

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
