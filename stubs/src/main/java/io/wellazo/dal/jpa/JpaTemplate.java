package io.wellazo.dal.jpa;

import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.metamodel.EntityType;
import javax.sql.DataSource;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Stand-in for the framework's data access template. It hands on to JPA (Hibernate); each write
 * runs in a transaction of its own.
 */
public class JpaTemplate {

    @PersistenceContext
    private EntityManager entityManager;

    private final TransactionTemplate transactionTemplate;

    private final PageJdbcTemplate jdbcTemplate;

    public JpaTemplate(PlatformTransactionManager transactionManager, DataSource dataSource) {
        this.transactionTemplate = new TransactionTemplate(transactionManager);
        this.jdbcTemplate = new PageJdbcTemplate(dataSource);
    }

    /**
     * Stores a new row; an entity without id gets a new string id.
     * @return the id
     */
    public <T> T save(Object entity, Class<T> idType) {
        BeanWrapper bean = new BeanWrapperImpl(entity);
        String idName = idName(entity.getClass());
        if (bean.getPropertyValue(idName) == null) {
            bean.setPropertyValue(idName, UUID.randomUUID().toString().replace("-", ""));
        }
        transactionTemplate.executeWithoutResult(status -> {
            entityManager.persist(entity);
            // reads back the columns that the table fills with its defaults
            entityManager.flush();
            entityManager.refresh(entity);
        });
        return idType.cast(bean.getPropertyValue(idName));
    }

    /**
     * Writes the entity's non-null fields onto the stored row of the same id.
     */
    public void update(Object entity) {
        BeanWrapper source = new BeanWrapperImpl(entity);
        Object id = source.getPropertyValue(idName(entity.getClass()));
        transactionTemplate.executeWithoutResult(status -> {
            Object stored = entityManager.find(entity.getClass(), id);
            if (stored == null) {
                return;
            }
            BeanWrapper target = new BeanWrapperImpl(stored);
            for (PropertyDescriptor property : source.getPropertyDescriptors()) {
                Object value = property.getWriteMethod() == null ? null : source.getPropertyValue(property.getName());
                if (value != null) {
                    target.setPropertyValue(property.getName(), value);
                }
            }
        });
    }

    public void delete(Class<?> entityClass, Object id) {
        transactionTemplate.executeWithoutResult(status -> {
            Object stored = entityManager.find(entityClass, id);
            if (stored != null) {
                entityManager.remove(stored);
            }
        });
    }

    public void delete(DeleteCondition deleteCondition) {
        QueryCondition condition = deleteCondition.getQueryCondition();
        transactionTemplate.executeWithoutResult(status -> {
            condition.bind(entityManager.createQuery("delete" + condition.getFrom())).executeUpdate();
            // the bulk delete bypasses the persistence context, which must not keep the deleted rows
            entityManager.clear();
        });
    }

    public <T> T findOne(Class<T> entityClass, Object id) {
        return entityManager.find(entityClass, id);
    }

    public <T> List<T> findAll(Class<T> entityClass) {
        return entityManager.createQuery("select e from " + entityClass.getSimpleName() + " e", entityClass).getResultList();
    }

    public <T> List<T> findList(Class<T> entityClass, List<?> idList) {
        if (idList == null || idList.isEmpty()) {
            return new ArrayList<>();
        }
        String sql = "select e from " + entityClass.getSimpleName() + " e where e." + idName(entityClass) + " in (:ids)";
        return entityManager.createQuery(sql, entityClass).setParameter("ids", idList).getResultList();
    }

    public <T> List<T> findList(QueryCondition queryCondition, Class<T> entityClass) {
        String sql = "select " + queryCondition.getAlias() + queryCondition.getFrom() + queryCondition.getOrderBy();
        return queryCondition.bind(entityManager.createQuery(sql, entityClass)).getResultList();
    }

    public <T> Pagination<T> findPage(QueryCondition queryCondition, Class<T> entityClass) {
        Page page = queryCondition.getPage() == null ? new Page() : queryCondition.getPage();
        String count = "select count(" + queryCondition.getAlias() + ")" + queryCondition.getFrom();
        Long totalRecord = queryCondition.bind(entityManager.createQuery(count, Long.class)).getSingleResult();
        String sql = "select " + queryCondition.getAlias() + queryCondition.getFrom() + queryCondition.getOrderBy();
        List<T> dataList = queryCondition.bind(entityManager.createQuery(sql, entityClass))
                .setFirstResult((page.getCurrentPage() - 1) * page.getPageSize())
                .setMaxResults(page.getPageSize())
                .getResultList();
        return PaginationBuilder.build(page, totalRecord.intValue(), dataList);
    }

    public PageJdbcTemplate getJdbcTemplate() {
        return jdbcTemplate;
    }

    private String idName(Class<?> entityClass) {
        EntityType<?> entityType = entityManager.getMetamodel().entity(entityClass);
        return entityType.getId(entityType.getIdType().getJavaType()).getName();
    }
}
