/*
 * Exposes the permission lookups of PermissionService over HTTP. Each POST endpoint hands its
 * input straight to the service and wraps the returned set of permission codes in Result.ok, so
 * all merging and filtering of roles happens in the service.
 */
package io.wellazo.privilege.permission.controller;

import io.wellazo.core.Result;
import io.wellazo.privilege.permission.modal.DomainPermissionsQuery;
import io.wellazo.privilege.permission.service.PermissionService;

import java.util.Set;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/permission")
public class PermissionController {
    private static Logger logger = LoggerFactory.getLogger(PermissionController.class);

    @Autowired
    private PermissionService permissionService;

    @RequestMapping(path="/findPermissions", method= RequestMethod.POST)
    public Result<Set<String>> findPermissions(@NotNull String userId){
        Set<String> permissionList = permissionService.findPermissions(userId);
        return Result.ok(permissionList);
    }

    /**
     * Unlike findPermissions, the input arrives as a JSON body carrying both domainId and userId,
     * which the service uses together.
     */
    @RequestMapping(path="/findDomainPermissions", method= RequestMethod.POST)
    public Result<Set<String>> findDomainPermissions(@RequestBody @Valid @NotNull DomainPermissionsQuery domainPermissionsQuery){
        Set<String> permissions = permissionService.findDomainPermissions(domainPermissionsQuery);
        return Result.ok(permissions);
    }


}
