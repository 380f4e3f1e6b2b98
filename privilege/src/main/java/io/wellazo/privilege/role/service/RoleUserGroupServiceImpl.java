/*
 * Maintains links between roles and user groups, converting models to entities with BeanMapper and
 * passing them to RoleUserGroupDao, and running joinTemplate.joinQuery on every result it reads.
 * Batch creation replaces all of a role's links: it looks up the current ones, deletes them, then
 * creates one link per group id through the single-create path and its group-id check. Deletion
 * first reloads the link, because it needs the role's businessType and the group's type to decide
 * whether removal is refused.
 */
package io.wellazo.privilege.role.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.exception.ApplicationException;
import io.wellazo.join.JoinTemplate;
import io.wellazo.privilege.role.dao.RoleUserGroupDao;
import io.wellazo.privilege.role.entity.RoleUserGroupEntity;
import io.wellazo.privilege.role.model.Role;
import io.wellazo.privilege.role.model.RoleUserGroup;
import io.wellazo.privilege.role.model.RoleUserGroupQuery;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.user.directory.service.UserDirService;
import io.wellazo.user.usergroup.modal.UserGroup;
import io.wellazo.user.usergroup.service.UserGroupService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 角色用户组服务实现
 */
@Service
@Exporter
public class RoleUserGroupServiceImpl implements RoleUserGroupService {

    private static Logger logger = LoggerFactory.getLogger(RoleUserGroupServiceImpl.class);

    @Autowired
    RoleUserGroupDao roleUserGroupDao;

    @Autowired
    UserDirService userDirService;

    /**
     * Used only by deleteRoleUserGroup, to read the type of the linked group.
     */
    @Autowired
    UserGroupService userGroupService;

    @Autowired
    JoinTemplate joinTemplate;

    @Override
    public String createRoleUserGroup(@NotNull @Valid RoleUserGroup roleUserGroup) {
        String userGroupId = roleUserGroup.getUserGroup().getId();
        // StringUtils.isEmpty treats both null and "" as missing, so either one fails with error
        // code 5000 before anything is mapped or stored.
        if (StringUtils.isEmpty(userGroupId)) throw new ApplicationException(5000, "userGroup 参数必填");
        RoleUserGroupEntity roleUserGroupEntity = BeanMapper.map(roleUserGroup, RoleUserGroupEntity.class);
        return roleUserGroupDao.createRoleUserGroup(roleUserGroupEntity);
    }

    @Override
    public void createBatchRoleUserGroup(@NotNull @Valid RoleUserGroup roleUserGroup) {
        String roleId = roleUserGroup.getRole().getId();
        RoleUserGroupQuery roleUserGroupQuery = new RoleUserGroupQuery();
        roleUserGroupQuery.setRoleId(roleId);
        // Only roleId is set on the query, so this collects the role's existing links. They are
        // removed straight through the DAO, so the protected-type check in deleteRoleUserGroup
        // does not apply here.
        List<RoleUserGroup> roleUserGroupList = findRoleUserGroupList(roleUserGroupQuery);
        for (RoleUserGroup roleUserGroup1 : roleUserGroupList) {
            roleUserGroupDao.deleteRoleUserGroup(roleUserGroup1.getId());
        }
        List<String> userGroupIds = roleUserGroup.getUserGroupIds();
        // The same request object is reused and its userGroup is overwritten on each pass. Each
        // create maps it afresh, so ids [a, b] give two rows, (role, a) and (role, b). An empty
        // list leaves the role with no group links.
        for (String id : userGroupIds) {
            UserGroup userGroup = new UserGroup();
            userGroup.setId(id);
            roleUserGroup.setUserGroup(userGroup);
            this.createRoleUserGroup(roleUserGroup);
        }
    }

    @Override
    public void updateRoleUserGroup(@NotNull @Valid RoleUserGroup roleUserGroup) {
        // Every mapped field overwrites the stored entity, and no group-id check is made here,
        // unlike on create.
        RoleUserGroupEntity roleUserGroupEntity = BeanMapper.map(roleUserGroup, RoleUserGroupEntity.class);
        roleUserGroupDao.updateRoleUserGroup(roleUserGroupEntity);
    }

    @Override
    public void deleteRoleUserGroup(@NotNull String id) {
        RoleUserGroup roleUserGroup = this.findRoleUserGroup(id);
        Role role = roleUserGroup.getRole();
        Integer businessType = role.getBusinessType();
        // Removal is refused only when both values are positive. For example, businessType 1 with
        // group type 1 throws code 5000, while businessType 0 or group type 0 lets the delete go
        // through.
        if (businessType > 0){
            String groupId = roleUserGroup.getUserGroup().getId();
            UserGroup userGroup = userGroupService.findUserGroup(groupId);
            Integer type = userGroup.getType();
            if (type > 0){
                throw new ApplicationException(5000, "当前角色且用户组为系统管理类型属性,不可删除");
            }
        }
        roleUserGroupDao.deleteRoleUserGroup(id);
    }

    @Override
    public RoleUserGroup findRoleUserGroup(@NotNull String id) {
        RoleUserGroupEntity roleUserGroupEntity = roleUserGroupDao.findRoleUserGroup(id);
        RoleUserGroup roleUserGroup = BeanMapper.map(roleUserGroupEntity, RoleUserGroup.class);
        // deleteRoleUserGroup reads getRole().getBusinessType() from the object returned here, so
        // it depends on this join step filling in the role.
        joinTemplate.joinQuery(roleUserGroup);
        return roleUserGroup;
    }

    @Override
    public List<RoleUserGroup> findRoleUserGroupList(RoleUserGroupQuery roleUserGroupQuery) {
        List<RoleUserGroupEntity> roleUserGroupList = roleUserGroupDao.findRoleUserGroupList(roleUserGroupQuery);
        List<RoleUserGroup> roleUserGroups = BeanMapper.mapList(roleUserGroupList, RoleUserGroup.class);
        joinTemplate.joinQuery(roleUserGroups);
        return roleUserGroups;
    }

}
