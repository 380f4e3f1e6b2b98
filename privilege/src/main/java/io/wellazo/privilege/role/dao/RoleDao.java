/*
 * Reads and writes role records through the shared JpaTemplate, turning each call into one
 * template operation. The list and page queries build a QueryCondition from a RoleQuery: name is
 * matched with like, while group, type and defaultRole are matched by equality, and the query's
 * ordering is applied. The page query also attaches the query's page parameters. Two other queries
 * skip the condition builder and run fixed SQL through the template's JDBC template. That SQL
 * selects rows of type '2' from pcs_prc_role whose id is absent from pcs_prc_dm_role, and maps
 * each row to RoleEntity by property name.
 */
package io.wellazo.privilege.role.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.privilege.role.entity.RoleEntity;
import io.wellazo.privilege.role.model.RoleQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class RoleDao {

    private static Logger logger = LoggerFactory.getLogger(RoleDao.class);

    @Autowired
    JpaTemplate jpaTemplate;

    /**
     * 创建Role
     * @param roleEntity roleEntity
     * @return id
     */
    public String createRole(RoleEntity roleEntity) {
        // The template returns the generated primary key, requested here as a String;
        // RoleServiceImpl.createRole passes it back to its callers.
        return jpaTemplate.save(roleEntity, String.class);
    }

    /**
     * 更新Role
     * @param roleEntity roleEntity
     */
    public void updateRole(RoleEntity roleEntity) {
        jpaTemplate.update(roleEntity);
    }

    /**
     * 根据主键删除Role
     * @param id id
     */
    public void deleteRole(String id) {
        jpaTemplate.delete(RoleEntity.class,id);
    }

    /**
     * 根据主键查询Role
     * @param id id
     * @return roleEntity
     */
    public RoleEntity findRole(String id) {
        // Used by RoleServiceImpl.findOne, which both deleteRole and findRole go through.
        return jpaTemplate.findOne(RoleEntity.class, id);
    }

    /**
     * 查询所有的Role
     * @return roleEntity列表
     */
    public List<RoleEntity> findAllRole() {
        return jpaTemplate.findAll(RoleEntity.class);
    }

    /**
     * 根据id List查询Role
     * @return roleEntity列表
     */
    public List<RoleEntity> findRoleList(List<String> idList) {
      // Looks up roles by a batch of primary keys in a single template call.
      return jpaTemplate.findList(RoleEntity.class, idList);
    }

    /**
     * 根据条件查询列表数据Role
     * @param roleQuery roleQuery
     * @return roleEntity列表
     */
    public List<RoleEntity> findRoleList(RoleQuery roleQuery) {
        // The condition is built entirely from roleQuery's getters: name by like, the other three
        // by equality, and ordering from getOrderParams.
        QueryCondition queryCondition = QueryBuilders.createQuery(RoleEntity.class)
                .like("name",roleQuery.getName())
                .eq("group", roleQuery.getGroup())
                .eq("type",roleQuery.getType())
                .eq("defaultRole", roleQuery.getDefaultRole())
                .orders(roleQuery.getOrderParams())
                .get();
        return jpaTemplate.findList(queryCondition,RoleEntity.class);
    }

    /**
     * 查询空闲的项目角色
     * @return
     */
    public List<RoleEntity> findAllProjectRoleList(){
        // The NOT IN subquery excludes every role id that appears in pcs_prc_dm_role; type is
        // compared with the string literal '2'.
        String sql ="SELECT * FROM pcs_prc_role \n" +
                "WHERE pcs_prc_role.id \n" +
                " NOT IN (SELECT pcs_prc_dm_role.role_id FROM pcs_prc_dm_role)\n" +
                " AND pcs_prc_role.type = '2'" ;
        // BeanPropertyRowMapper fills each RoleEntity by matching column names to bean property
        // names, so a column without a matching property is left unset.
        return jpaTemplate.getJdbcTemplate().query(sql,new BeanPropertyRowMapper(RoleEntity.class) );
    }

    /**
     * 查询空闲的项目角色
     * @return
     */
    public Pagination<RoleEntity> findAllProjectRolePage(RoleQuery roleQuery){
        // This is the same statement as in findAllProjectRoleList; this method differs only in
        // paging the result.
        String sql ="SELECT * FROM pcs_prc_role \n" +
                "WHERE pcs_prc_role.id \n" +
                " NOT IN (SELECT pcs_prc_dm_role.role_id FROM pcs_prc_dm_role)\n" +
                " AND pcs_prc_role.type = '2'" ;
        // The statement has no placeholders, so null is passed as the argument list, and only
        // roleQuery's page parameters shape the result.
        return jpaTemplate.getJdbcTemplate().findPage(sql,null, roleQuery.getPageParam(), new BeanPropertyRowMapper(RoleEntity.class));
    }

    /**
     * 分页查询Role
     * @param roleQuery roleQuery
     * @return 分页数据
     */
    public Pagination<RoleEntity> findRolePage(RoleQuery roleQuery){
        // This uses the same filters as findRoleList(RoleQuery), with roleQuery's page parameters
        // added so the template returns a single page.
        QueryCondition queryCondition = QueryBuilders.createQuery(RoleEntity.class)
                .like("name",roleQuery.getName())
                .eq("group", roleQuery.getGroup())
                .eq("type",roleQuery.getType())
                .eq("defaultRole", roleQuery.getDefaultRole())
                .pagination(roleQuery.getPageParam())
                .orders(roleQuery.getOrderParams())
                .get();
        return jpaTemplate.findPage(queryCondition,RoleEntity.class);
    }

}
