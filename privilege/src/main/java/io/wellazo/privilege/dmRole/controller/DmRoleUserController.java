/*
 * Exposes role-to-user assignments under the /dmRoleUser prefix, with every endpoint mapped to
 * POST. The create, update, delete, find and list handlers pass their input straight to
 * DmRoleUserService and wrap the outcome in Result.ok. The demo handler instead spans two other
 * services: it first registers the user in the domain through DmUserService and then asks
 * DmRoleService to initialise roles for that user, so those two calls run in that order within one
 * request.
 */
package io.wellazo.privilege.dmRole.controller;

import io.wellazo.core.Result;
import io.wellazo.privilege.dmRole.model.DmRoleUser;
import io.wellazo.privilege.dmRole.model.DmRoleUserQuery;
import io.wellazo.privilege.dmRole.service.DmRoleService;
import io.wellazo.privilege.dmRole.service.DmRoleUserService;
import io.wellazo.user.dmUser.model.DmUser;
import io.wellazo.user.dmUser.service.DmUserService;
import io.wellazo.user.user.model.User;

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
@RequestMapping("/dmRoleUser")
public class DmRoleUserController {

    private static Logger logger = LoggerFactory.getLogger(DmRoleUserController.class);

    @Autowired
    private DmRoleUserService dmRoleUserService;

    /**
     * This service and DmRoleService below are used only by the demo endpoint.
     */
    @Autowired
    private DmUserService dmUserService;

    @Autowired
    private DmRoleService dmRoleService;

    /**
     * 创建DmRoleUser
     * @param dmRoleUser DmRoleUser
     * @return 调用结果
     */
    @RequestMapping(path = "/createDmRoleUser", method = RequestMethod.POST)
    public Result<String> createDmRoleUser(@RequestBody @NotNull @Valid DmRoleUser dmRoleUser) {
        // Returns the id the service assigns to the new link.
        String id = dmRoleUserService.createDmRoleUser(dmRoleUser);
        return Result.ok(id);
    }

    /**
     * 批量创建DmRoleUser
     * @param dmRoleUser DmRoleUser
     * @return 调用结果
     */
    @RequestMapping(path = "/createBatchDmRoleUser", method = RequestMethod.POST)
    public Result<String> createBatchDmRoleUser(@RequestBody @NotNull @Valid DmRoleUser dmRoleUser) {
        // A single DmRoleUser body is handed to the batch method, and the result carries no id
        // even though the declared type is Result<String>.
        dmRoleUserService.createBatchDmRoleUser(dmRoleUser);
        return Result.ok();
    }

    /**
     * 更新DmRoleUser
     * @param dmRoleUser DmRoleUser
     * @return 调用结果
     */
    @RequestMapping(path = "/updateDmRoleUser", method = RequestMethod.POST)
    public Result<Void> updateDmRoleUser(@RequestBody @NotNull @Valid DmRoleUser dmRoleUser){
        dmRoleUserService.updateDmRoleUser(dmRoleUser);
        return Result.ok();
    }

    /**
     * 删除DmRoleUser
     * @param id id
     * @return 调用结果
     */
    @RequestMapping(path = "/deleteDmRoleUser", method = RequestMethod.POST)
    public Result<Void> deleteDmRoleUser(@NotNull String id){
        // Deletes one link by its own id, not by user or role.
        dmRoleUserService.deleteDmRoleUser(id);
        return Result.ok();
    }

    /**
     * 根据id获取DmRoleUser
     * @param id id
     * @return 调用结果
     */
    @RequestMapping(path = "/findDmRoleUser", method = RequestMethod.POST)
    public Result<DmRoleUser> findDmRoleUser(@NotNull String id){
        DmRoleUser dmRoleUser = dmRoleUserService.findDmRoleUser(id);
        return Result.ok(dmRoleUser);
    }

    /**
     * 根据DmRoleUser参数获取DmRoleUser 集合
     * @param dmRoleUserQuery 查询对象
     * @return 调用结果
     */
    @RequestMapping(path = "/findDmRoleUserList", method = RequestMethod.POST)
    public Result<List<DmRoleUser>> findDmRoleUserList(@RequestBody @Valid @NotNull DmRoleUserQuery dmRoleUserQuery){
        // The list of links matching the query body is returned whole, with no paging.
        List<DmRoleUser> dmRoleUserList = dmRoleUserService.findDmRoleUserList(dmRoleUserQuery);
        return Result.ok(dmRoleUserList);
    }

    @RequestMapping(path = "/demo", method = RequestMethod.POST)
    public Result<Void> demo(String domainId,String userId){

        // Builds a domain-user record holding only the domain id and a User with just its id set.
        DmUser dmUser = new DmUser();
        dmUser.setDomainId(domainId);
        User user = new User();
        user.setId(userId);
        dmUser.setUser(user);

        // The domain user is created before role initialisation, so the role step runs once the
        // user exists in the domain.
        dmUserService.createDmUser(dmUser);

        // Passes the fixed value "eas" as bgroup, the call /dmRole/initDmRolesFromGlobal makes
        // with a caller-supplied group.
        dmRoleService.initDmRoles(domainId,userId,"eas");

        return Result.ok();
    }


}
