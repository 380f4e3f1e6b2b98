/*
 * Exposes domain-role operations over HTTP under the /dmRole prefix, with every endpoint mapped to
 * POST and each handing its arguments straight to DmRoleService. Endpoints that take a whole
 * DmRole or DmRoleQuery read it from the JSON request body and run bean validation on it first;
 * the others bind plain string request parameters. Each handler wraps the service's return value,
 * or nothing, in Result.ok, and any exception from the service propagates out since no handler
 * catches it.
 */
package io.wellazo.privilege.dmRole.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.privilege.dmRole.model.DmRole;
import io.wellazo.privilege.dmRole.model.DmRoleQuery;
import io.wellazo.privilege.dmRole.service.DmRoleService;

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
@RequestMapping("/dmRole")
public class DmRoleController {


    private static Logger logger = LoggerFactory.getLogger(DmRoleController.class);

    /**
     * Service that does all the role work; the controller adds no logic of its own around any
     * call.
     */
    @Autowired
    private DmRoleService dmRoleService;


    /**
     * 创建DmRole
     * @param dmRole DmRole
     * @return 调用结果
     */
    @RequestMapping(path = "/createDmRole", method = RequestMethod.POST)
    public Result<String> createDmRole(@RequestBody @NotNull @Valid DmRole dmRole) {
        // The service returns the identifier of the new role, which becomes the payload of the
        // result.
        String id = dmRoleService.createDmRole(dmRole);
        return Result.ok(id);
    }

    /**
     * 创建默认角色
     * @param userId 用户id
     * @param domainId 域id
     * @return 调用结果
     */
    @RequestMapping(path = "/createDefaultRole", method = RequestMethod.POST)
    public Result<Void> createDefaultRole(@NotNull String userId,@NotNull String domainId) {
        // userId and domainId are bound from request parameters, not from a JSON body, and are
        // forwarded unchanged.
        dmRoleService.createDefaultRole(userId,domainId);
        return Result.ok();
    }

    /**
     * 更新DmRole
     * @param dmRole DmRole
     * @return 调用结果
     */
    @RequestMapping(path = "/updateDmRole", method = RequestMethod.POST)
    public Result<Void> updateDmRole(@RequestBody @NotNull @Valid DmRole dmRole){
        // The whole validated body is passed on; which fields get written is decided by the
        // service.
        dmRoleService.updateDmRole(dmRole);
        return Result.ok();
    }
    
    /**
     * 删除DmRole
     * @param id id
     * @return 调用结果
     */
    @RequestMapping(path = "/deleteDmRole", method = RequestMethod.POST)
    public Result<Void> deleteDmRole(@NotNull String id){
        // Removes a single role by its id, unlike deleteDmRoles, which takes a domain id.
        dmRoleService.deleteDmRole(id);
        return Result.ok();
    }

    /**
     * 根据id获取DmRole
     * @param id id
     * @return 调用结果
     */
    @RequestMapping(path = "/findDmRole", method = RequestMethod.POST)
    public Result<DmRole> findDmRole(@NotNull String id) {
        // The service's result for the id is wrapped in an ok result as is, with no not-found
        // branch here.
        DmRole dmRole = dmRoleService.findDmRole(id);
        return Result.ok(dmRole);
    }

    /**
     * 查询所有DmRole
     * @return 调用结果
     */
    @RequestMapping(path = "/findAllDmRole", method = RequestMethod.POST)
    public Result<List<DmRole>> findAllDmRole() {
        // Returns every role, unfiltered and unpaged.
        List<DmRole> dmRoleList = dmRoleService.findAllDmRole();
        return Result.ok(dmRoleList);
    }

    /**
     * 根据DmRole参数获取DmRole 集合
     * @param dmRoleQuery 查询对象
     * @return 调用结果
     */
    @RequestMapping(path = "/findDmRoleList", method = RequestMethod.POST)
    public Result<List<DmRole>> findDmRoleList(@RequestBody @Valid @NotNull DmRoleQuery dmRoleQuery){
        // Takes the same query body as findDmRolePage but returns the full matching list with no
        // page bounds.
        List<DmRole> dmRoleList = dmRoleService.findDmRoleList(dmRoleQuery);
        return Result.ok(dmRoleList);
    }


    /**
     * 根据DmRole参数获取DmRole 分页
     * @param dmRoleQuery 查询对象
     * @return 调用结果
     */
    @RequestMapping(path = "/findDmRolePage", method = RequestMethod.POST)
    public Result<Pagination<DmRole>> findDmRolePage(@RequestBody @Valid @NotNull DmRoleQuery dmRoleQuery){
        // The whole query object reaches findAllDmRolePage, so its filters, sort parameters and
        // page parameter all travel to the service together.
        Pagination<DmRole> pagination = dmRoleService.findAllDmRolePage(dmRoleQuery);
        return Result.ok(pagination);
    }

    /**
     * 初始化全局的角色
     * @param domainId 域id
     * @param userId 用户id
     * @param bgroup 模块组
     * @return 调用结果
     */
    @RequestMapping(path = "/initDmRolesFromGlobal", method = RequestMethod.POST)
    public Result<Void>  initDmRolesFromGlobal(@NotNull String domainId,@NotNull String userId,String bgroup){
        // bgroup has no @NotNull and may be absent; it goes to initDmRoles as is, the same service
        // method the /dmRoleUser/demo endpoint calls with a fixed group.
        dmRoleService.initDmRoles(domainId,userId,bgroup);
        return Result.ok();
    }
    /**
     * 删除域的所有角色
     * @param domainId 域id
     * @return 调用结果
     */
    @RequestMapping(path = "/deleteDmRoles", method = RequestMethod.POST)
    public Result<Void>  deleteDmRoles(@NotNull  String domainId){
        // Acts on every role of the given domain rather than on a single role id.
        dmRoleService.deleteDmRoles(domainId);
        return Result.ok();
    }

    /**
     *  设置为默认角色
     * @param dmRole dm角色
     * @return 调用结果
     */
    @RequestMapping(path = "/setdefaultRole", method = RequestMethod.POST)
    public Result<Void>  setDefaultRole(@RequestBody @NotNull @Valid DmRole dmRole){
        // The full validated role from the body is handed to the service, which decides how it
        // becomes the default.
        dmRoleService.setDefaultRole(dmRole);
        return Result.ok();
    }


    /**
     * 查询用户的域角色
     * @param userId 用户id
     * @param domainId 域id
     * @return 调用结果
     */
    @RequestMapping(path = "/findDmUserWithDomainId", method = RequestMethod.POST)
    public Result<List<DmRole>>  findDmUserWithDomainId(@NotNull String userId,@NotNull String domainId){
        // Both ids are required parameters; the list from the service, possibly empty, is returned
        // unchanged.
        List<DmRole> dmUserWithDomainId = dmRoleService.findDmUserWithDomainId(userId, domainId);
        return Result.ok(dmUserWithDomainId);
    }




}
