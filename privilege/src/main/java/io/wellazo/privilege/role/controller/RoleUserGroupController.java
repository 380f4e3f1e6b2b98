/*
 * Serves POST endpoints under /roleUserGroup that create, change, delete and look up links between
 * roles and user groups. Each endpoint forwards to RoleUserGroupService and wraps the outcome in
 * Result.ok. PermissionServiceImpl reads these links by user group id to find the roles a user
 * inherits through group membership, so changes here alter the permissions it resolves.
 */
package io.wellazo.privilege.role.controller;

import io.wellazo.core.Result;
import io.wellazo.privilege.role.model.RoleUserGroup;
import io.wellazo.privilege.role.model.RoleUserGroupQuery;
import io.wellazo.privilege.role.service.RoleUserGroupService;

import java.util.List;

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
@RequestMapping("/roleUserGroup")
public class RoleUserGroupController {

    private static Logger logger = LoggerFactory.getLogger(RoleUserGroupController.class);

    @Autowired
    private RoleUserGroupService roleUserGroupService;

    /**
     * Replaces the role's groups with those in userGroupIds.
     */
    @RequestMapping(path="/createBatchRoleUserGroup", method= RequestMethod.POST)
    public Result<Void> createBatchRoleUserGroup(@RequestBody @NotNull @Valid RoleUserGroup roleUserGroup){
        // Hands the whole body to the service in one call and, unlike createRoleUserGroup, returns
        // no ids for the links it creates.
        roleUserGroupService.createBatchRoleUserGroup(roleUserGroup);
        return Result.ok();
    }


    @RequestMapping(path="/createRoleUserGroup", method= RequestMethod.POST)
    public Result<String> createRoleUserGroup(@RequestBody @NotNull @Valid RoleUserGroup roleUserGroup){
        // Returns the id of the single new link.
        String id = roleUserGroupService.createRoleUserGroup(roleUserGroup);
        return Result.ok(id);
    }

    @RequestMapping(path="/updateRoleUserGroup", method= RequestMethod.POST)
    public Result<Void> updateRoleUserGroup(@RequestBody @NotNull @Valid RoleUserGroup roleUserGroup){
        roleUserGroupService.updateRoleUserGroup(roleUserGroup);
        return Result.ok();
    }

    /**
     * The id comes from a request parameter rather than the body.
     */
    @RequestMapping(path="/deleteRoleUserGroup", method= RequestMethod.POST)
    public Result<Void> deleteRoleUserGroup(@NotNull String id){
        roleUserGroupService.deleteRoleUserGroup(id);
        return Result.ok();
     }

    @RequestMapping(path="/findRoleUserGroup", method= RequestMethod.POST)
    public Result<RoleUserGroup> findRoleUserGroup(@NotNull String id){
        RoleUserGroup roleUserGroup = roleUserGroupService.findRoleUserGroup(id);
        return Result.ok(roleUserGroup);
    }

    /**
     * A query with a userGroupId set returns the roles granted to that group; this is the lookup
     * the permission service runs for each of a user's groups.
     */
    @RequestMapping(path="/findRoleUserGroupList", method= RequestMethod.POST)
    public Result<List<RoleUserGroup>> findRoleUserGroupList(@RequestBody @Valid @NotNull RoleUserGroupQuery roleUserGroupQuery){
        List<RoleUserGroup> roleUserGroups = roleUserGroupService.findRoleUserGroupList(roleUserGroupQuery);
        return Result.ok(roleUserGroups);
    }
}
