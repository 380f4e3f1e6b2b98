/*
 * Stores the bindings between roles and user groups as RoleUserGroupEntity objects through the
 * shared JpaTemplate. It supports create, update, delete by primary key and find by primary key,
 * along with one list query. That query filters on userGroupId and roleId and takes its ordering
 * from the query's getOrderParams. There is no paged query and no delete by condition in this
 * class.
 */
package io.wellazo.privilege.role.dao;

import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.privilege.role.entity.RoleUserGroupEntity;
import io.wellazo.privilege.role.model.RoleUserGroupQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 角色-用户组绑定关系操作类
 */
@Repository
public class RoleUserGroupDao {

    private static Logger logger = LoggerFactory.getLogger(RoleUserGroupDao.class);

    @Autowired
    JpaTemplate jpaTemplate;

    /**
     * 创建RoleUserGroup
     * @param roleUserGroupEntity roleUserGroupEntity
     * @return id
     */
    public String createRoleUserGroup(RoleUserGroupEntity roleUserGroupEntity) {
        // Returns the primary key the template generates for the new binding, as a String.
        return jpaTemplate.save(roleUserGroupEntity, String.class);
    }

    /**
     * 更新RoleUserGroup
     * @param roleUserGroupEntity roleUserGroupEntity
     */
    public void updateRoleUserGroup(RoleUserGroupEntity roleUserGroupEntity) {
        jpaTemplate.update(roleUserGroupEntity);
    }

    /**
     * 根据主键删除RoleUserGroup
     * @param id id
     */
    public void deleteRoleUserGroup(String id) {
        jpaTemplate.delete(RoleUserGroupEntity.class,id);
    }

    /**
     * 根据主键查询RoleUserGroup
     * @param id id
     * @return roleUserGroupEntity
     */
    public RoleUserGroupEntity findRoleUserGroup(String id) {
        return jpaTemplate.findOne(RoleUserGroupEntity.class, id);
    }

    /**
     * 根据条件查询列表数据RoleUserGroup
     * @param roleUserGroupQuery roleUserGroupQuery
     * @return roleUserGroupEntity列表
     */
    public List<RoleUserGroupEntity> findRoleUserGroupList(RoleUserGroupQuery roleUserGroupQuery) {
        // Both userGroupId and roleId come straight from the query object. Passing one of them
        // finds either the roles of a group or the groups of a role.
        QueryCondition queryCondition = QueryBuilders.createQuery(RoleUserGroupEntity.class)
                .eq("userGroupId", roleUserGroupQuery.getUserGroupId())
                .eq("roleId", roleUserGroupQuery.getRoleId())
                .orders(roleUserGroupQuery.getOrderParams())
                .get();
        return jpaTemplate.findList(queryCondition, RoleUserGroupEntity.class);
    }


}
