/*
 * Stores links between domain roles and users through JpaTemplate. Single-record operations go by
 * id, one delete takes a condition built by the caller, and the query-based list builds a typed
 * condition with equality tests on domainId, dmRoleId and userId plus the query's ordering,
 * leaving SQL generation to the condition builder.
 */
package io.wellazo.privilege.dmRole.dao;

import io.wellazo.core.order.Order;
import io.wellazo.core.order.OrderTypeEnum;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.privilege.dmRole.entity.DmRoleUserEntity;
import io.wellazo.privilege.dmRole.model.DmRoleUserQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DmRoleUserDao {

    private static Logger logger = LoggerFactory.getLogger(DmRoleUserDao.class);

    @Autowired
    JpaTemplate jpaTemplate;

    public String createDmRoleUser(DmRoleUserEntity dmRoleUserEntity) {
        return jpaTemplate.save(dmRoleUserEntity,String.class);
    }

    public void updateDmRoleUser(DmRoleUserEntity dmRoleUserEntity) {
        jpaTemplate.update(dmRoleUserEntity);
    }

    public void deleteDmRoleUser(String id) {
        jpaTemplate.delete(DmRoleUserEntity.class,id);
    }

    /**
     * Deletes every row the caller's condition matches; the method adds no criteria of its own.
     */
    public void deleteDmRoleUserByDmIdWithUserId(DeleteCondition deleteCondition){
        jpaTemplate.delete(deleteCondition);
    }

    public DmRoleUserEntity findDmRoleUser(String id) {
        return jpaTemplate.findOne(DmRoleUserEntity.class, id);
    }

    public List<DmRoleUserEntity> findDmRoleUserList(List<String> idList) {
        return jpaTemplate.findList(DmRoleUserEntity.class, idList);
    }

    public List<DmRoleUserEntity> findDmRoleUserList(DmRoleUserQuery dmRoleUserQuery){

        // Each eq names an entity property, not a column; how a null value from the query is
        // handled is left to QueryBuilders.
        QueryCondition queryCondition = QueryBuilders.createQuery(DmRoleUserEntity.class)
                .eq("domainId", dmRoleUserQuery.getDomainId())
                .eq("dmRoleId", dmRoleUserQuery.getDmRoleId()).eq("userId",dmRoleUserQuery.getUserId())
                .orders(dmRoleUserQuery.getOrderParams())
                .get();

        return jpaTemplate.findList(queryCondition,DmRoleUserEntity.class);
    }

    /**
     * Joins orders as "name type" pairs separated by commas, with no comma after the last entry.
     */
    public  String sqlOrderBy(List<Order> orders){

        StringBuilder sqldesc = new StringBuilder();
        for (int i = 0; i < orders.size(); i++) {
            Order order = orders.get(i);
            String key = order.getName();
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
