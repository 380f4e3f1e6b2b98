/*
 * Maps create, update, delete and query operations on role-to-function links to POST endpoints
 * under /roleFunction. Each handler makes a single call into RoleFunctionService and wraps its
 * result in Result.ok, or wraps nothing for update and delete. The controller keeps no state and
 * adds no checks beyond the validation annotations on its parameters.
 */
package io.wellazo.privilege.role.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.privilege.role.model.RoleFunction;
import io.wellazo.privilege.role.model.RoleFunctionQuery;
import io.wellazo.privilege.role.service.RoleFunctionService;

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
@RequestMapping("/roleFunction")
public class RoleFunctionController {
    private static Logger logger = LoggerFactory.getLogger(RoleFunctionController.class);
    @Autowired
    private RoleFunctionService roleFunctionService;

    /**
     * Returns the id the service gives the new link, wrapped in Result.
     */
    @RequestMapping(path="/createRoleFunction", method= RequestMethod.POST)
    public Result<String> createRoleFunction(@RequestBody @NotNull @Valid RoleFunction roleFunction){
        String id = roleFunctionService.createRoleFunction(roleFunction);
        return Result.ok(id);
    }

    @RequestMapping(path="/updateRoleFunction", method= RequestMethod.POST)
    public Result<Void> updateRoleFunction(@RequestBody @NotNull @Valid RoleFunction roleFunction){
        roleFunctionService.updateRoleFunction(roleFunction);
        return Result.ok();
    }

    /**
     * The id is a plain request parameter rather than a JSON body, as it is in findRoleFunction
     * below.
     */
    @RequestMapping(path="/deleteRoleFunction", method= RequestMethod.POST)
    public Result<Void> deleteRoleFunction(@NotNull String id){
        roleFunctionService.deleteRoleFunction(id);
        return Result.ok();
    }

    @RequestMapping(path="/findRoleFunction", method= RequestMethod.POST)
    public Result<RoleFunction> findRoleFunction(@NotNull String id){
        RoleFunction roleFunction = roleFunctionService.findRoleFunction(id);
        return Result.ok(roleFunction);
    }

    @RequestMapping(path="/findAllRoleFunction", method= RequestMethod.POST)
    public Result<List<RoleFunction>> findAllRoleFunction(){
        List<RoleFunction> roleFunctionList = roleFunctionService.findAllRoleFunction();
        return Result.ok(roleFunctionList);
    }

    /**
     * PermissionServiceImpl makes the same service call with a roleId to collect a role's
     * functions; here the caller chooses which filter fields to set.
     */
    @RequestMapping(path="/findRoleFunctionList", method= RequestMethod.POST)
    public Result<List<RoleFunction>> findRoleFunctionList(@RequestBody @Valid @NotNull RoleFunctionQuery roleFunctionQuery){
        List<RoleFunction> roleFunctionList = roleFunctionService.findRoleFunctionList(roleFunctionQuery);
        return Result.ok(roleFunctionList);
    }

    /**
     * Takes the same query type as the list endpoint but returns a single Pagination page instead
     * of every match.
     */
    @RequestMapping(path="/findRoleFunctionPage", method= RequestMethod.POST)
    public Result<Pagination<RoleFunction>> findRoleFunctionPage(@RequestBody @Valid @NotNull RoleFunctionQuery roleFunctionQuery){
        Pagination<RoleFunction> pagination = roleFunctionService.findRoleFunctionPage(roleFunctionQuery);
        return Result.ok(pagination);
    }

}
