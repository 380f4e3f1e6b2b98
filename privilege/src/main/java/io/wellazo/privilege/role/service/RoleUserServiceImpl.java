/*
 * Maintains links between roles and users, mapping models to entities for RoleUserDao and running
 * joinTemplate.joinQuery on results. List and page reads attach the User from userService.findUser
 * and drop any link whose user lookup returns null. createRoleWithUserIds splits a comma-separated
 * id string and, for each user, removes every existing link through deleteRoleUser, so its
 * protection check applies, before linking the given role. linkUserWithRole adds a link only when
 * a one-row page query finds none for that role and user.
 */
package io.wellazo.privilege.role.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.DeleteBuilders;
import io.wellazo.join.JoinTemplate;
import io.wellazo.privilege.role.dao.RoleUserDao;
import io.wellazo.privilege.role.entity.RoleUserEntity;
import io.wellazo.privilege.role.model.Role;
import io.wellazo.privilege.role.model.RoleUser;
import io.wellazo.privilege.role.model.RoleUserQuery;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.user.directory.service.UserDirService;
import io.wellazo.user.user.model.User;
import io.wellazo.user.user.service.UserService;
import io.wellazo.user.usergroup.service.UserGroupService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 用户角色服务实现
 */
@Service
@Exporter
public class RoleUserServiceImpl implements RoleUserService {

    private static final Logger logger = LoggerFactory.getLogger(RoleUserServiceImpl.class);

    @Autowired
    RoleUserDao roleUserDao;

    /**
     * findOne supplies the user type for the delete check, and findUser is used to enrich and
     * filter list and page results.
     */
    @Autowired
    UserService userService;

    @Autowired
    UserDirService userDirService;

    @Autowired
    UserGroupService userGroupService;

    @Autowired
    JoinTemplate joinTemplate;

    @Override
    public String createRoleUser(@NotNull @Valid RoleUser roleUser) {
        String userId = roleUser.getUserId();
        // A null or empty userId fails with code 5000 before mapping.
        if (StringUtils.isEmpty(userId)) throw new ApplicationException(5000, "userId 参数必填");
        RoleUserEntity roleUserEntity = BeanMapper.map(roleUser, RoleUserEntity.class);
        return roleUserDao.createRoleUser(roleUserEntity);
    }

    @Override
    public void createBatchRoleUser(@NotNull @Valid RoleUser roleUser) {
        String roleId = roleUser.getRole().getId();
        RoleUserQuery roleUserQuery = new RoleUserQuery();
        roleUserQuery.setRoleId(roleId);
        // The list only holds links whose user is still found by userService.findUser, so only
        // those are deleted here, through the DAO and without the protected-type check.
        List<RoleUser> roleUserList = this.findRoleUserList(roleUserQuery);
        for (RoleUser roleUser1 : roleUserList) {
            roleUserDao.deleteRoleUser(roleUser1.getId());
        }
        List<String> userIds = roleUser.getUserIds();
        // userId is overwritten on the shared request for each id, so ids [u1, u2] create two rows
        // for the same role.
        for (String id : userIds) {
            roleUser.setUserId(id);
            this.createRoleUser(roleUser);
        }
    }

    @Override
    public void updateRoleUser(@NotNull @Valid RoleUser roleUser) {
        RoleUserEntity roleUserEntity = BeanMapper.map(roleUser, RoleUserEntity.class);
        roleUserDao.updateRoleUser(roleUserEntity);
    }

    @Override
    public void deleteRoleUser(@NotNull String id) {
        RoleUser roleUser = this.findRoleUser(id);
        Role role = roleUser.getRole();
        Integer businessType = role.getBusinessType();
        // A link is kept only when both the role's businessType and the user's type are positive,
        // for example 1 and 1. If either is 0, the link is deleted.
        if (businessType > 0){
            String userId = roleUser.getUserId();
            User user = userService.findOne(userId);
            Integer type = user.getType();
            if (type > 0){
                throw new ApplicationException(5000, "当前角色且用户为系统管理类型属性,不可删除");
            }
        }

        roleUserDao.deleteRoleUser(id);
    }

    @Override
    public void deleteRoleUserByRoleId(String roleId) {
        // This removes every link whose roleId matches, in a single DAO call, and runs no
        // protected-type check.
        DeleteCondition deleteCondition = DeleteBuilders.createDelete(RoleUserEntity.class)
                .eq("roleId", roleId)
                .get();
        roleUserDao.deleteRoleUserList(deleteCondition);
    }

    @Override
    public RoleUser findRoleUser(@NotNull String id) {
        RoleUserEntity roleUserEntity = roleUserDao.findRoleUser(id);
        RoleUser roleUser = BeanMapper.map(roleUserEntity, RoleUser.class);
        joinTemplate.joinQuery(roleUser);
        return roleUser;
    }

    @Override
    public List<RoleUser> findAllRoleUser() {
        List<RoleUserEntity> roleUserEntityList = roleUserDao.findAllRoleUser();
        List<RoleUser> roleUserList = BeanMapper.mapList(roleUserEntityList, RoleUser.class);
        joinTemplate.joinQuery(roleUserList);
        return roleUserList;
    }

    @Override
    public List<RoleUser> findRoleUserList(RoleUserQuery roleUserQuery) {
        List<RoleUserEntity> roleUserEntityList = roleUserDao.findRoleUserList(roleUserQuery);
        List<RoleUser> roleUserList = BeanMapper.mapList(roleUserEntityList, RoleUser.class);
        // Only links that have a resolved user are collected here, so the returned list can be
        // shorter than the DAO result.
        List<RoleUser> list = new ArrayList<>();
        for (RoleUser roleUser : roleUserList) {
            String userId = roleUser.getUserId();
            User user = userService.findUser(userId);
            if (Objects.isNull(user)) continue;
            roleUser.setUser(user);
            list.add(roleUser);
        }
        joinTemplate.joinQuery(list);
        return list;
    }

    @Override
    public Pagination<RoleUser> findRoleUserPage(RoleUserQuery roleUserQuery) {
        Pagination<RoleUser> pg = new Pagination<>();

        Pagination<RoleUserEntity> pagination = roleUserDao.findRoleUserPage(roleUserQuery);
        // This copies the paging metadata from the entity page into pg by matching property names.
        // The entity data list copied along with it is replaced at the end by the filtered model
        // list.
        BeanUtils.copyProperties(pagination,pg);
        List<RoleUser> roleUserList = BeanMapper.mapList(pagination.getDataList(), RoleUser.class);
        List<RoleUser> list = new ArrayList<>();
        for (RoleUser roleUser : roleUserList) {
            User user = userService.findUser(roleUser.getUserId());
            if (Objects.isNull(user)) continue;
            roleUser.setUser(user);
            list.add(roleUser);
        }
        joinTemplate.joinQuery(list);
        pg.setDataList(list);
        return pg;
    }

    @Override
    public void createRoleWithUserIds(String roleId, String userId) {
        //判断是否是多用户
        String[] userIds = userId.split(",");
        for(String id : userIds){
            //查询用户角色是否存在,存在的话先删除再关联当前角色
            RoleUserQuery roleUserQuery = new RoleUserQuery();
            roleUserQuery.setUserId(id);
            List<RoleUser> roleUserList = findRoleUserList(roleUserQuery);
            if (!Objects.isNull(roleUserList)){
                for (RoleUser roleUser:roleUserList) {
                    String roleUserId = roleUser.getId();
                    // Going through deleteRoleUser means a protected role and user pair throws
                    // code 5000, which stops the loop before the remaining ids are handled.
                    this.deleteRoleUser(roleUserId);
                }
            }

            RoleUser roleUser = new RoleUser();
            Role role = new Role();
            role.setId(roleId);
            roleUser.setRole(role);
            roleUser.setUserId(id);
            // A fresh RoleUser carrying only the role id and user id is created for each user,
            // once its old links are gone.
            this.createRoleUser(roleUser);
        }




    }

    public void  linkUserWithRole(String roleId, String userId) {
        //查询是否存在（不存在时关联当前角色）
        RoleUserQuery roleUserQuery = new RoleUserQuery();
        roleUserQuery.setUserId(userId);
        roleUserQuery.setRoleId(roleId);
        // Page size 1 is enough, because only whether any row exists is checked.
        Page pageParam = new Page();
        pageParam.setCurrentPage(1);
        pageParam.setPageSize(1);
        roleUserQuery.setPageParam(pageParam);
        Pagination<RoleUser> roleUserPage = this.findRoleUserPage(roleUserQuery);

        int size = roleUserPage.getDataList().size();
        // If a row already exists, nothing is created, so repeated calls do not add duplicate
        // links.
        if (size == 0){
            RoleUser roleUser = new RoleUser();
            Role role = new Role();
            role.setId(roleId);
            roleUser.setRole(role);
            roleUser.setUserId(userId);
            this.createRoleUser(roleUser);
        }

    }
}
