/*
 * Stores and reads the links between users and dm roles. createDmRoleUser requires a userId and
 * skips an exact duplicate (same dm role, user and domain), returning null instead of an id.
 * createBatchDmRoleUser replaces all bindings of a dm role: it deletes them, then re-adds each id
 * through that duplicate check. Reads map entities with BeanMapper and run JoinTemplate, then
 * fetch each user, and for query reads each role, one by one. A list of n bindings therefore makes
 * n or 2n further service calls.
 */
package io.wellazo.privilege.dmRole.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.exception.ApplicationException;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.DeleteBuilders;
import io.wellazo.join.JoinTemplate;
import io.wellazo.privilege.dmRole.dao.DmRoleUserDao;
import io.wellazo.privilege.dmRole.entity.DmRoleUserEntity;
import io.wellazo.privilege.dmRole.model.DmRoleUser;
import io.wellazo.privilege.dmRole.model.DmRoleUserQuery;
import io.wellazo.privilege.role.model.Role;
import io.wellazo.privilege.role.service.RoleService;
import io.wellazo.user.user.model.User;
import io.wellazo.user.user.service.UserService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class DmRoleUserServiceImpl implements DmRoleUserService {
    private static Logger logger = LoggerFactory.getLogger(DmRoleUserServiceImpl.class);

    @Autowired
    DmRoleUserDao dmRoleUserDao;

    @Autowired
    UserService userService;

    @Autowired
    RoleService roleService;

    @Autowired
    JoinTemplate joinTemplate;

    /**
     * The domain init loops and batch creation rely on this duplicate check, so binding the same
     * user twice adds no row. A duplicate returns null, not the existing id.
     */
    @Override
    public String createDmRoleUser(@NotNull @Valid DmRoleUser dmRoleUser) {
        String userId = dmRoleUser.getUserId();
        if (StringUtils.isEmpty(userId)){
            throw new ApplicationException(5000,"userId 参数必填");
        }

        DmRoleUserQuery dmRoleUserQuery = new DmRoleUserQuery();
        dmRoleUserQuery.setDmRoleId(dmRoleUser.getDmRole().getId());
        dmRoleUserQuery.setUserId(userId);
        dmRoleUserQuery.setDomainId(dmRoleUser.getDomainId());
        List<DmRoleUser> dmRoleUserList = findDmRoleUserList(dmRoleUserQuery);
        if (dmRoleUserList.size() > 0){
            return null;
        }

        DmRoleUserEntity dmRoleUserEntity = BeanMapper.map(dmRoleUser, DmRoleUserEntity.class);
        return dmRoleUserDao.createDmRoleUser(dmRoleUserEntity);
    }

    /**
     * Existing rows of the dm role are deleted directly through the DAO, then each id goes through
     * createDmRoleUser, so repeated ids yield one row. Example: bindings {u1,u2} with userIds
     * [u2,u3,u3] end as rows u2 and u3. The passed object is mutated and ends holding the last id
     * as userId. An empty userIds leaves the role with no bindings.
     */
    @Override
    public void createBatchDmRoleUser(DmRoleUser dmRoleUser) {

        String dmRoleId = dmRoleUser.getDmRole().getId();

        DmRoleUserQuery dmRoleUserQuery = new DmRoleUserQuery();
        dmRoleUserQuery.setDmRoleId(dmRoleUser.getDomainId());
        dmRoleUserQuery.setDmRoleId(dmRoleId);
        List<DmRoleUser> dmRoleUserList = findDmRoleUserList(dmRoleUserQuery);
        //先删除绑定的人
        for (DmRoleUser dmRoleUser1 : dmRoleUserList) {
            dmRoleUserDao.deleteDmRoleUser(dmRoleUser1.getId());
        }

        List<String> userIds = dmRoleUser.getUserIds();
        for (String id : userIds) {
            dmRoleUser.setUserId(id);
            createDmRoleUser(dmRoleUser);
        }

    }

    @Override
    public void updateDmRoleUser(DmRoleUser dmRoleUser) {
        DmRoleUserEntity dmRoleUserEntity = BeanMapper.map(dmRoleUser, DmRoleUserEntity.class);
        dmRoleUserDao.updateDmRoleUser(dmRoleUserEntity);
    }

    @Override
    public void deleteDmRoleUser(String id) {
        dmRoleUserDao.deleteDmRoleUser(id);
    }

    @Override
    public DmRoleUser findDmRoleUser(String id) {
        DmRoleUserEntity dmRoleUserEntity = dmRoleUserDao.findDmRoleUser(id);
        DmRoleUser dmRoleUser = BeanMapper.map(dmRoleUserEntity, DmRoleUser.class);
        joinTemplate.joinQuery(dmRoleUser);
        return dmRoleUser;
    }

    /**
     * Fills only the user for each row, not the role, unlike the query variant below.
     */
    public List<DmRoleUser> findDmRoleUserList(List<String> idList) {
        List<DmRoleUserEntity> dmRoleUserList = dmRoleUserDao.findDmRoleUserList(idList);
        List<DmRoleUser> dmRoleUsers = BeanMapper.mapList(dmRoleUserList,DmRoleUser.class);
        joinTemplate.joinQuery(dmRoleUsers);
        for (DmRoleUser dmRoleUser : dmRoleUsers) {
            String userId = dmRoleUser.getUserId();
            User user = userService.findUser(userId);
            dmRoleUser.setUser(user);
        }


        return dmRoleUsers;
    }

    /**
     * 应用域的人员关联信息
     * @param dmRoleUserQuery 查询条件
     * @return 人员关联列表
     */
    @Override
    public List<DmRoleUser> findDmRoleUserList(DmRoleUserQuery dmRoleUserQuery) {
        // The role id is taken from the joined dm role, so joinQuery must run before the per-row
        // user and role lookups.
        List<DmRoleUserEntity> dmRoleUserList = dmRoleUserDao.findDmRoleUserList(dmRoleUserQuery);
        List<DmRoleUser> dmRoleUsers = BeanMapper.mapList(dmRoleUserList,DmRoleUser.class);
        joinTemplate.joinQuery(dmRoleUsers);
        for (DmRoleUser dmRoleUser : dmRoleUsers) {
            //关联用户信息
            String userId = dmRoleUser.getUserId();
            User user = userService.findUser(userId);
            dmRoleUser.setUser(user);
            //关联角色信息
            String roleId = dmRoleUser.getDmRole().getRole().getId();
            Role role = roleService.findRole(roleId);
            dmRoleUser.setRole(role);
        }

        return dmRoleUsers;
    }

    /**
     * A single delete condition removes every binding of the user in the domain, whatever the dm
     * role.
     */
    public void deleteDmRoleUserByDmIdWithUserId(String domainId, String userId) {
        DeleteCondition deleteCondition = DeleteBuilders.createDelete(DmRoleUserEntity.class)
                .eq("domainId", domainId)
                .eq("userId", userId)
                .get();
        dmRoleUserDao.deleteDmRoleUserByDmIdWithUserId(deleteCondition);
    }
}
