package io.wellazo.user.user.service;

import io.wellazo.user.user.model.User;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stand-in for the user module's user service, on the table pcs_ucc_user.
 */
public class UserService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * @return the user, or null when there is none of that id
     */
    public User findOne(String id) {
        String sql = "SELECT * FROM pcs_ucc_user WHERE id = ?";
        return DataAccessUtils.singleResult(jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(User.class), id));
    }

    public User findUser(String id) {
        return findOne(id);
    }
}
