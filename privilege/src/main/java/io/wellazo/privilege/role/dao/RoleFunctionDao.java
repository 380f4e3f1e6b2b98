/*
 * Stores the binding rows that link roles to functions, as RoleFunctionEntity objects, through the
 * shared JpaTemplate. Besides the usual create, update, find and delete by primary key, it can
 * delete by a caller-built DeleteCondition, so every binding matching a condition goes in one
 * call. Its list and page queries filter on roleId and functionId and take their ordering from the
 * query's getSortParams. The page query also applies the query's page parameters.
 */
package io.wellazo.privilege.role.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.privilege.role.entity.RoleFunctionEntity;
import io.wellazo.privilege.role.model.RoleFunctionQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 角色-系统功能绑定关系操作类
 */
@Repository
public class RoleFunctionDao {

    private static Logger logger = LoggerFactory.getLogger(RoleFunctionDao.class);

    @Autowired
    JpaTemplate jpaTemplate;

    /**
     * 创建RoleFunction
     * @param roleFunctionEntity roleFunctionEntity
     * @return id
     */
    public String createRoleFunction(RoleFunctionEntity roleFunctionEntity) {
        // The template returns the generated primary key as a String; RoleServiceImpl.cloneRole
        // relies on this to insert the copied bindings.
        return jpaTemplate.save(roleFunctionEntity, String.class);
    }

    /**
     * 更新RoleFunction
     * @param roleFunctionEntity roleFunctionEntity
     */
    public void updateRoleFunction(RoleFunctionEntity roleFunctionEntity) {
        jpaTemplate.update(roleFunctionEntity);
    }

    /**
     * 根据主键删除RoleFunction
     * @param id id
     */
    public void deleteRoleFunction(String id) {
        jpaTemplate.delete(RoleFunctionEntity.class,id);
    }

    /**
     * 删除RoleFunction
     * @param deleteCondition deleteCondition
     */
    public void deleteRoleFunction(DeleteCondition deleteCondition) {
        // The caller chooses which rows to remove.
        // RoleFunctionServiceImpl.deleteRoleFunctionByRoleId builds a condition on roleId, so one
        // call removes all bindings of a role.
        jpaTemplate.delete(deleteCondition);
    }

    /**
     * 根据主键查询RoleFunction
     * @param id id
     * @return roleFunctionEntity
     */
    public RoleFunctionEntity findRoleFunction(String id) {
        return jpaTemplate.findOne(RoleFunctionEntity.class, id);
    }

    /**
     * 查询所有的RoleFunction
     * @return roleFunctionEntity列表
     */
    public List<RoleFunctionEntity> findAllRoleFunction() {
        return jpaTemplate.findAll(RoleFunctionEntity.class);
    }

    /**
     * 根据条件查询列表数据RoleFunction
     * @param roleFunctionQuery roleFunctionQuery
     * @return roleFunctionEntity列表
     */
    public List<RoleFunctionEntity> findRoleFunctionList(RoleFunctionQuery roleFunctionQuery) {
        // Only roleId and functionId are used as filters, and ordering comes from getSortParams
        // rather than getOrderParams as in RoleDao.
        QueryCondition queryCondition = QueryBuilders.createQuery(RoleFunctionEntity.class)
                .eq("roleId", roleFunctionQuery.getRoleId())
                .eq("functionId", roleFunctionQuery.getFunctionId())
                .orders(roleFunctionQuery.getSortParams())
                .get();
        return jpaTemplate.findList(queryCondition, RoleFunctionEntity.class);
    }

    /**
     * 分页查询RoleFunction
     * @param roleFunctionQuery roleFunctionQuery
     * @return 分页数据
     */
    public Pagination<RoleFunctionEntity> findRoleFunctionPage(RoleFunctionQuery roleFunctionQuery){
        // This is the same condition as findRoleFunctionList, plus the query's page parameters, so
        // the template returns one page together with its page data.
        QueryCondition queryCondition = QueryBuilders.createQuery(RoleFunctionEntity.class)
                .eq("roleId", roleFunctionQuery.getRoleId())
                .eq("functionId", roleFunctionQuery.getFunctionId())
                .pagination(roleFunctionQuery.getPageParam())
                .orders(roleFunctionQuery.getSortParams())
                .get();
        return jpaTemplate.findPage(queryCondition, RoleFunctionEntity.class);

    }

}
