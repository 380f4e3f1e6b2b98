package io.wellazo.user.dmUser.service;

import io.wellazo.user.dmUser.model.DmUser;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stand-in for the user module's domain user service, on the table pcs_ucc_dm_user: a row holds a
 * user's membership of a domain (the user id in tag_value), and may link a dm role.
 */
public class DmUserService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Adds the user to the domain, linked to the domain's default dm role where there is one.
     */
    public void createDmUser(DmUser dmUser) {
        String sql = "SELECT dr.id FROM pcs_prc_dm_role AS dr JOIN pcs_prc_role AS r ON r.id = dr.role_id"
                + " WHERE dr.domain_id = ? AND r.default_role = 1";
        List<String> defaultRoles = jdbcTemplate.queryForList(sql, String.class, dmUser.getDomainId());
        save(dmUser, defaultRoles.isEmpty() ? null : defaultRoles.get(0));
    }

    /**
     * Adds the user to the domain, with no dm role.
     */
    public void createDmUserNOLinkRole(DmUser dmUser) {
        save(dmUser, null);
    }

    public void deleteDmUserByDomainId(String domainId) {
        jdbcTemplate.update("DELETE FROM pcs_ucc_dm_user WHERE domain_id = ?", domainId);
    }

    private void save(DmUser dmUser, String dmRoleId) {
        String sql = "INSERT INTO pcs_ucc_dm_user (id, domain_id, tag_value, dm_role_id) VALUES (?, ?, ?, ?)";
        String id = UUID.randomUUID().toString().replace("-", "");
        jdbcTemplate.update(sql, id, dmUser.getDomainId(), dmUser.getUser().getId(), dmRoleId);
    }
}
