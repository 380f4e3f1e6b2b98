/*
 * Repository bean holding only a JpaTemplate and a logger; it declares no methods, so it performs
 * no data access of its own.
 */
package io.wellazo.privilege.dmRole.dao;

import io.wellazo.dal.jpa.JpaTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DmRoleUserGroupDao {

    private static Logger logger = LoggerFactory.getLogger(DmRoleUserGroupDao.class);

    @Autowired
    JpaTemplate jpaTemplate;



}
