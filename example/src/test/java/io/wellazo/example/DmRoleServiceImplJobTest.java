/*
 * Calls the domain-role services directly, as another module would, instead of going through
 * routes. One test seeds a global admin role and a default member role, patches two users into d1,
 * then removes one user's binding and finally the whole domain. The other test saves a domain role
 * that points at an existing role.
 */
package io.wellazo.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.wellazo.privilege.dmRole.model.DmRole;
import io.wellazo.privilege.dmRole.model.DmRoleQuery;
import io.wellazo.privilege.dmRole.service.DmRoleServiceImpl;
import io.wellazo.privilege.dmRole.service.DmRoleUserServiceImpl;
import io.wellazo.privilege.role.model.PatchUser;
import io.wellazo.privilege.role.model.Role;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * DmRoleServiceImpl and DmRoleUserServiceImpl, as other modules call them.
 */
class DmRoleServiceImplJobTest extends PrivilegeTestSupport {

    @Autowired
    DmRoleServiceImpl dmRoleServiceImpl;

    @Autowired
    DmRoleUserServiceImpl dmRoleUserServiceImpl;

    /**
     * Builds a user for initPatchDmRole carrying only an id and the admin flag.
     */
    static PatchUser patchUser(String id, boolean adminRole) {
        PatchUser user = new PatchUser();
        user.setId(id);
        user.setAdminRole(adminRole);
        return user;
    }

    /**
     * Names the role behind a user's domain binding. queryForObject throws unless exactly one row
     * matches, so this also checks that the binding is single.
     */
    String dmRoleOf(String userId) {
        return jdbcTemplate.queryForObject("SELECT r.name FROM pcs_prc_dm_role_user du JOIN pcs_prc_dm_role d ON d.id = du.dm_role_id"
                + " JOIN pcs_prc_role r ON r.id = d.role_id WHERE du.user_id = ?", String.class, userId);
    }

    @Test
    void initPatchDmRoleThenDeleteDmRoleByDomainId() throws Exception {
        createRole("Admin", "2", 1, 1, null);
        createRole("Member", "2", 1, 0, 1);
        // The user flagged admin gets the Admin clone and the other user the default Member clone,
        // and both are added to d1.
        dmRoleServiceImpl.initPatchDmRole("d1", List.of(patchUser("admin", true), patchUser("u1", false)), "prj");
        assertEquals("Admin", dmRoleOf("admin"));
        assertEquals("Member", dmRoleOf("u1"));
        assertEquals(2, count("pcs_ucc_dm_user", "domain_id = 'd1'"));

        DmRoleQuery query = new DmRoleQuery();
        query.setDomainId("d1");
        assertEquals(2, dmRoleServiceImpl.findDmRolePage(query).getTotalRecord());
        // Only u1's binding in d1 goes; admin's stays.
        dmRoleUserServiceImpl.deleteDmRoleUserByDmIdWithUserId("d1", "u1");
        assertEquals(0, count("pcs_prc_dm_role_user", "user_id = 'u1'"));
        assertEquals(1, count("pcs_prc_dm_role_user", "user_id = 'admin'"));

        dmRoleServiceImpl.deleteDmRoleByDomainId("d1");
        assertEquals(0, count("pcs_prc_dm_role", "1 = 1") + count("pcs_ucc_dm_user", "1 = 1"));
        assertEquals(0, postJson("/dmRoleUser/findDmRoleUserList", "{'domainId':'d1'}").size());
        assertEquals(0, postJson("/permission/findDomainPermissions", "{'domainId':'d1','userId':'admin'}").size());
        // Two role rows remain, as many as were created directly, so the domain's clones are
        // removed with it.
        assertEquals(2, count("pcs_prc_role", "1 = 1"));
    }

    @Test
    void saveDmRoleStoresTheGivenRole() {
        String role = createRole("Dev", "2", 2, 0, null);
        DmRole dmRole = new DmRole();
        dmRole.setDomainId("d1");
        dmRole.setRole(new Role().setId(role));
        // Unlike createDmRole, saving links the given role id and makes no new role, so one role
        // row stays.
        String id = dmRoleServiceImpl.saveDmRole(dmRole);
        assertEquals("Dev", dmRoleServiceImpl.findDmRole(id).getRole().getName());
        assertEquals(1, count("pcs_prc_role", "1 = 1"));
    }
}
