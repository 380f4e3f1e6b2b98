package io.wellazo.user.usergroup.service;

import io.wellazo.user.usergroup.modal.UserGroup;
import io.wellazo.user.usergroup.modal.UserGroupUser;
import io.wellazo.user.usergroup.modal.UserGroupUserQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stand-in for the user module's group membership service, on the table pcs_ucc_user_group_user.
 */
public class UserGroupUserService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * @return the memberships of the query's user, each with its group
     */
    public List<UserGroupUser> findUserGroupUserList(UserGroupUserQuery userGroupUserQuery) {
        String sql = "SELECT g.* FROM pcs_ucc_user_group_user AS gu JOIN pcs_ucc_user_group AS g ON g.id = gu.user_group_id"
                + " WHERE gu.user_id = ?";
        return jdbcTemplate.query(sql, (resultSet, i) -> {
            UserGroupUser userGroupUser = new UserGroupUser();
            userGroupUser.setUserGroup(new BeanPropertyRowMapper<>(UserGroup.class).mapRow(resultSet, i));
            return userGroupUser;
        }, userGroupUserQuery.getUserId());
    }
}
