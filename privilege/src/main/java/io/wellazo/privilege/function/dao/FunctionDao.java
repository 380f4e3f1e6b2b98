/*
 * Reads and writes rows of the pcs_prc_function table. It uses JpaTemplate entity operations and
 * criteria queries for save, delete, lookup, listing and paging. It runs raw SQL through the
 * template's JdbcTemplate for the full-row update, the lookup by parent and the highest-sort
 * lookup. Raw SQL rows become FunctionEntity objects through BeanPropertyRowMapper, which matches
 * underscore column names to camelCase properties. FunctionServiceImpl is the caller and converts
 * these entities to Function models.
 */
package io.wellazo.privilege.function.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.privilege.function.entity.FunctionEntity;
import io.wellazo.privilege.function.model.FunctionQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * 功能 数据库操作类
 */
@Repository
public class FunctionDao {

    private static Logger logger = LoggerFactory.getLogger(FunctionDao.class);

    @Autowired
    JpaTemplate jpaTemplate;

    public String createFunction(FunctionEntity functionEntity){
        // The template saves the entity and returns its id as a String; that id goes back to the
        // client.
        return jpaTemplate.save(functionEntity,String.class);
    }

    public void updateFunction(FunctionEntity functionEntity){
        // All five columns are overwritten from the entity, so a null field becomes NULL in the
        // row. The row count from update is ignored, so an unknown id changes nothing and raises
        // no error.
        String  sql = "UPDATE pcs_prc_function SET name = ?, code = ?, parent_function_id = ?, sort = ?, type = ? WHERE id = ?";
        jpaTemplate.getJdbcTemplate().update(sql,functionEntity.getName(), functionEntity.getCode(),functionEntity.getParentFunctionId(),
                functionEntity.getSort(),functionEntity.getType(),functionEntity.getId());
    }

    public void deleteFunction(String id){
        jpaTemplate.delete(FunctionEntity.class,id);
    }

    public FunctionEntity findFunction(String id){
        return jpaTemplate.findOne(FunctionEntity.class,id);
    }

    /**
     * 查询所有功能
     * @return
     */
    public List<FunctionEntity> findAllFunction() {
        return jpaTemplate.findAll(FunctionEntity.class);
    }

    public List<FunctionEntity> findFunctionList(List<String> idList) {
        return jpaTemplate.findList(FunctionEntity.class,idList);
    }

    public List<FunctionEntity> findFunctionList(FunctionQuery functionQuery) {
        // Uses the same name, code and type filters as findFunctionPage but applies no paging, so
        // every matching row is returned in the requested order.
        QueryCondition queryCondition =  QueryBuilders.createQuery(FunctionEntity.class)
                .like("name",functionQuery.getName())
                .like("code",functionQuery.getCode())
                .eq("type",functionQuery.getType())
                .orders(functionQuery.getOrderParams())
                .get();
        return jpaTemplate.findList(queryCondition,FunctionEntity.class);
    }

    public Pagination<FunctionEntity> findFunctionPage(FunctionQuery functionQuery) {
        // Paging comes from the query's page parameter. The filters match findFunctionList, so a
        // page is a slice of that list.
        QueryCondition queryCondition =  QueryBuilders.createQuery(FunctionEntity.class)
                .like("name",functionQuery.getName())
                .like("code",functionQuery.getCode())
                .eq("type",functionQuery.getType())
                .pagination(functionQuery.getPageParam())
                .orders(functionQuery.getOrderParams())
                .get();
        return jpaTemplate.findPage(queryCondition,FunctionEntity.class);
    }

    /**
     * 根据父id查询功能列表
     * @param parentFunctionId
     * @return
     */
    public List<FunctionEntity> findFunctionListByParentId(String parentFunctionId,String type) {

        List<FunctionEntity> functionEntityList = null;
        String sql = "select * from pcs_prc_function t";
        // A separate IS NULL branch is needed because "parent_function_id = ?" bound to null
        // matches no row in SQL. Both null and "" select the root functions.
        if (StringUtils.isEmpty(parentFunctionId)){
            sql= sql.concat(" where t.parent_function_id is null and type = ?");
            functionEntityList  = jpaTemplate.getJdbcTemplate().query(sql,new Object[]{type}, new BeanPropertyRowMapper(FunctionEntity.class));
        }else{
            sql = sql.concat(" where t.parent_function_id = ? and type = ?");
            functionEntityList = jpaTemplate.getJdbcTemplate().query(sql,new Object[]{parentFunctionId,type}, new BeanPropertyRowMapper(FunctionEntity.class));
        }
        return functionEntityList;
    }

    /**
     * 查询上级功能
     * @param ids
     * @return
     */
    public List<FunctionEntity> findParent(List<String> ids){
        // The alias "oe" qualifies the id column in the IN condition. The service only calls this
        // method with a non-empty id list.
        QueryCondition queryCondition=QueryBuilders.createQuery(FunctionEntity.class,"oe")
                .in("oe.id",ids.toArray())
                .get();
        return jpaTemplate.findList(queryCondition,FunctionEntity.class);
    }

    /**
     * 查询最大排序数
     * @return
     */
    public FunctionEntity findMaxSort(){
        // Sorting by sort descending and keeping one row yields the function with the highest
        // sort.
        String sql = "SELECT * FROM pcs_prc_function order by sort desc LIMIT 1";
        List<FunctionEntity> functionEntityList  = jpaTemplate.getJdbcTemplate().query(sql, new BeanPropertyRowMapper(FunctionEntity.class));
        // An empty table gives null rather than an exception. The service then starts numbering at
        // 1.
        if (functionEntityList.size() == 0){
            return null;
        }
        return functionEntityList.get(0);
    }
}
