package io.wellazo.privilege.permission.service;

import io.wellazo.privilege.permission.modal.DomainPermissionsQuery;

import java.util.Set;

/**
 * 权限查询服务
 */
public interface PermissionService {

    /**
     * 用户的全局权限码
     */
    Set<String> findPermissions(String userId);

    /**
     * 用户在域内的权限码
     */
    Set<String> findDomainPermissions(DomainPermissionsQuery domainPermissionsQuery);
}
