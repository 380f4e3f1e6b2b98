/*
 * Data access for role-user links in pcs_prc_role_user, built on JpaTemplate. It offers create,
 * update and delete by id, deletion by a caller-built DeleteCondition, and lookups that turn a
 * RoleUserQuery into a QueryCondition. The list and page lookups apply the same role and user
 * filters and ordering, and only the page lookup adds paging. Entities go in and come out as they
 * are, with no mapping to model objects here.
 */
package io.wellazo.privilege.role.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.privilege.role.entity.RoleUserEntity;
import io.wellazo.privilege.role.model.RoleUserQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 角色-用户绑定关系操作类
 */
@Repository
public class RoleUserDao {

    private static Logger logger = LoggerFactory.getLogger(RoleUserDao.class);

    @Autowired
    JpaTemplate jpaTemplate;

    /**
     * 创建RoleUser
     * @param roleUserEntity roleUserEntity
     * @return id
     */
    public String createRoleUser(RoleUserEntity roleUserEntity) {
        // Asks JpaTemplate to return the saved id as a String, which matches the entity's String
        // id.
        return jpaTemplate.save(roleUserEntity, String.class);
    }

    /**
     * 更新RoleUser
     * @param roleUserEntity roleUserEntity
     */
    public void updateRoleUser(RoleUserEntity roleUserEntity) {
        jpaTemplate.update(roleUserEntity);
    }

    /**
     * 根据主键删除RoleUser
     * @param id id
     */
    public void deleteRoleUser(String id) {
        // Only the id is needed; the entity class tells JpaTemplate which table to delete from.
        jpaTemplate.delete(RoleUserEntity.class, id);
    }

    /**
     * 删除RoleUser
     * @param deleteCondition deleteCondition
     */
    public void deleteRoleUserList(DeleteCondition deleteCondition) {
        // Removes every row that matches the caller's condition, which is how several links are
        // removed in one call.
        jpaTemplate.delete(deleteCondition);
    }

    /**
     * 根据主键查询RoleUser
     * @param id id
     * @return roleUserEntity
     */
    public RoleUserEntity findRoleUser(String id) {
        return jpaTemplate.findOne(RoleUserEntity.class, id);
    }

    /**
     * 查询所有的RoleUser
     * @return roleUserEntity列表
     */
    public List<RoleUserEntity> findAllRoleUser() {
        return jpaTemplate.findAll(RoleUserEntity.class);
    }

    /**
     * 根据条件查询列表数据RoleUser
     * @param roleUserQuery roleUserQuery
     * @return roleUserEntity列表
     */
    public List<RoleUserEntity> findRoleUserList(RoleUserQuery roleUserQuery) {
        // The names passed to eq are RoleUserEntity property names, not column names. Ordering
        // comes from orderParams, and there is no paging, so every matching row is returned.
        QueryCondition queryCondition = QueryBuilders.createQuery(RoleUserEntity.class)
                .eq("roleId", roleUserQuery.getRoleId())
                .eq("userId", roleUserQuery.getUserId())
                .orders(roleUserQuery.getOrderParams())
                .get();
        return jpaTemplate.findList(queryCondition, RoleUserEntity.class);
    }

    /**
     * 分页查询RoleUser
     * @param roleUserQuery roleUserQuery
     * @return 分页数据
     */
    public Pagination<RoleUserEntity> findRoleUserPage(RoleUserQuery roleUserQuery) {
        // Applies the same filters as the list lookup plus the query's Page, and returns a
        // Pagination rather than a plain list.
        QueryCondition queryCondition = QueryBuilders.createQuery(RoleUserEntity.class)
                .eq("roleId", roleUserQuery.getRoleId())
                .eq("userId", roleUserQuery.getUserId())
                .pagination(roleUserQuery.getPageParam())
                .orders(roleUserQuery.getOrderParams())
                .get();
        return jpaTemplate.findPage(queryCondition, RoleUserEntity.class);
    }

}
