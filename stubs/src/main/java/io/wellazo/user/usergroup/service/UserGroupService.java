package io.wellazo.user.usergroup.service;

import io.wellazo.user.usergroup.modal.UserGroup;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stand-in for the user module's user group service, on the table pcs_ucc_user_group.
 */
public class UserGroupService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * @return the group, or null when there is none of that id
     */
    public UserGroup findUserGroup(String id) {
        String sql = "SELECT * FROM pcs_ucc_user_group WHERE id = ?";
        return DataAccessUtils.singleResult(jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(UserGroup.class), id));
    }
}
