/*
 * Reads and writes domain-role rows. Single-row create, update, delete and id lookups go through
 * JpaTemplate's entity methods, while the filtered list, the page and the user lookup build SQL
 * text by hand and run it on the template's JDBC executor, mapping each row onto DmRoleEntity by
 * column-to-property name. The list and page queries apply identical filter rules and both use
 * sqlOrderBy to turn sort parameters into an ORDER BY clause; filter values are sent as positional
 * ? arguments in the order their clauses are appended.
 */
package io.wellazo.privilege.dmRole.dao;

import io.wellazo.core.order.Order;
import io.wellazo.core.order.OrderTypeEnum;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.privilege.dmRole.entity.DmRoleEntity;
import io.wellazo.privilege.dmRole.model.DmRoleQuery;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class DmRoleDao {

    private static Logger logger = LoggerFactory.getLogger(DmRoleDao.class);

    @Autowired
    JpaTemplate jpaTemplate;

    public String createDmRole(DmRoleEntity dmRoleEntity) {
        // save returns the generated key as a String, which callers pass back as the role id.
        return jpaTemplate.save(dmRoleEntity,String.class);
    }

    public void updateDmRole(DmRoleEntity dmRoleEntity) {
        jpaTemplate.update(dmRoleEntity);
    }

    public void deleteDmRole(String id) {
        jpaTemplate.delete(DmRoleEntity.class,id);
    }

    public DmRoleEntity findDmRole(String id) {
        return jpaTemplate.findOne(DmRoleEntity.class, id);
    }

    public List<DmRoleEntity> findAllDmRole() {
        return jpaTemplate.findAll(DmRoleEntity.class);
    }

    public List<DmRoleEntity> findDmRoleList(List<String> idList) {
        return jpaTemplate.findList(DmRoleEntity.class, idList);
    }

    public List<DmRoleEntity> findDmRoleList(DmRoleQuery dmRoleQuery){
        // WHERE 1=1 lets each optional filter be appended with a leading AND whichever ones are
        // present; the join to pcs_prc_role lets filters test the base role's default_role and
        // name while only dr columns are selected.
        String sql = "SELECT dr.* FROM pcs_prc_dm_role AS dr LEFT JOIN pcs_prc_role AS r ON r.id = dr.role_id WHERE 1=1";
        // Positional arguments, added in the same order as the ? placeholders they fill.
        ArrayList objects = new ArrayList();

        // StringUtils.isEmpty treats both null and "" as absent, so an empty filter field adds no
        // condition instead of matching empty values.
        if (!StringUtils.isEmpty(dmRoleQuery.getDomainId())){
            sql = sql + " AND dr.domain_id = ?";
            objects.add(dmRoleQuery.getDomainId());
        }
        if (!StringUtils.isEmpty(dmRoleQuery.getDefaultRole())){
            sql = sql + " AND r.default_role = ?";
            objects.add(dmRoleQuery.getDefaultRole());
        }

        if (!StringUtils.isEmpty(dmRoleQuery.getName())){
            sql = sql + " AND r.name like ?";
            // The name becomes a contains pattern, e.g. "adm" turns into "%adm%"; a % or _ typed
            // by the caller still acts as a LIKE wildcard.
            objects.add("%" + dmRoleQuery.getName() + "%");
        }



        // Sorting is optional; a null or empty list adds no ORDER BY, leaving row order to the
        // database.
        if (dmRoleQuery.getSortParams() != null && dmRoleQuery.getSortParams().size() > 0){
            sql = sql + " order by "+sqlOrderBy(dmRoleQuery.getSortParams());
        }

        //类型转换
        Object[] arg = objects.toArray();
        // BeanPropertyRowMapper maps columns such as domain_id onto properties such as domainId,
        // ignoring columns that have no matching property.
        List<DmRoleEntity> list = jpaTemplate.getJdbcTemplate().query(sql, arg, new BeanPropertyRowMapper(DmRoleEntity.class));
        return list;

    }

    /**
     * Repeats the filters and ordering of findDmRoleList line for line, so a new filter has to be
     * added to both methods to keep list and page results consistent.
     */
    public Pagination<DmRoleEntity> findDmRolePage(DmRoleQuery dmRoleQuery){

        String sql =  "SELECT dr.* FROM pcs_prc_dm_role AS dr LEFT JOIN pcs_prc_role AS r ON r.id = dr.role_id WHERE 1=1";
        ArrayList objects = new ArrayList();

        if (!StringUtils.isEmpty(dmRoleQuery.getDomainId())){
            sql = sql + " AND dr.domain_id = ?";
            objects.add(dmRoleQuery.getDomainId());
        }
        if (!StringUtils.isEmpty(dmRoleQuery.getDefaultRole())){
            sql = sql + " AND r.default_role = ?";
            objects.add(dmRoleQuery.getDefaultRole());
        }
        if (!StringUtils.isEmpty(dmRoleQuery.getName())){
            sql = sql + " AND r.name like ?";
            objects.add("%" + dmRoleQuery.getName() + "%");
        }
        if (dmRoleQuery.getSortParams() != null && dmRoleQuery.getSortParams().size() > 0){
            sql = sql + " order by "+sqlOrderBy(dmRoleQuery.getSortParams());

        }

        //类型转换
        Object[] arg = objects.toArray();

        // findPage receives the assembled SQL, its arguments and the query's page parameter, and
        // returns one page wrapped in Pagination.
        return jpaTemplate.getJdbcTemplate().findPage(sql,arg,dmRoleQuery.getPageParam(), new BeanPropertyRowMapper(DmRoleEntity.class));
    }



    /**
     * A role matches when a pcs_ucc_dm_user row points at it through dm_role_id, with the user
     * compared against that row's tag_value and the domain against its domain_id; either id may be
     * empty, and an empty one adds no condition.
     */
    public List<DmRoleEntity> findDmUserWithDomainIdDao(String userId, String domainId) {
        String sql = "SELECT dr.* FROM pcs_prc_dm_role AS dr LEFT JOIN pcs_ucc_dm_user AS du ON du.dm_role_id = dr.id WHERE 1=1 ";

        ArrayList objects = new ArrayList();

        if (!StringUtils.isEmpty(userId)){
            sql = sql + " AND du.tag_value = ?";
            objects.add(userId);
        }

        if (!StringUtils.isEmpty(domainId)){
            sql = sql + " AND du.domain_id = ?";
            objects.add(domainId);
        }

        //类型转换
        Object[] arg = objects.toArray();
        List<DmRoleEntity> list = jpaTemplate.getJdbcTemplate().query(sql, arg, new BeanPropertyRowMapper(DmRoleEntity.class));
        return list;
    }


    /**
     * Each entry becomes the field name, a space and the order type's string form, joined by
     * commas with none after the last; orders on name then id give "name X,id Y", where X and Y
     * are those type strings.
     */
    public  String sqlOrderBy(List<Order> orders){

        StringBuilder sqldesc = new StringBuilder();
        for (int i = 0; i < orders.size(); i++) {
            Order order = orders.get(i);
            String key = order.getName();
            // 排序字段直接拼入sql，只允许字段名字符
            if (key != null && !key.matches("[A-Za-z0-9_.]*")) {
                // Any character outside letters, digits, underscore and dot aborts the whole query
                // with this exception, while a dotted name such as r.name passes the check.
                throw new IllegalArgumentException("invalid order field: " + key);
            }
            OrderTypeEnum orderType = order.getOrderType();
            if (i + 1 == orders.size()) {
                sqldesc.append(key).append(" ").append(orderType);
            } else {
                sqldesc.append(key).append(" ").append(orderType).append(',');
            }

        }
        return sqldesc.toString();
    }


}
