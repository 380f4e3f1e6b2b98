/*
 * Exercises the role-user link services the way other modules call them, using fixtures from
 * PrivilegeTestSupport. Roles are made with createRole and links with bindUser, and results are
 * checked through the service queries or by counting rows of pcs_prc_role_user. Each test creates
 * the roles it uses. The assertions pin down behaviour that callers rely on: batch creation
 * replaces a role's users, links to unknown users drop out of lists, some links refuse deletion,
 * and a single link is never stored twice.
 */
package io.wellazo.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.wellazo.privilege.role.model.Role;
import io.wellazo.privilege.role.model.RoleUser;
import io.wellazo.privilege.role.model.RoleUserQuery;
import io.wellazo.privilege.role.service.RoleUserServiceImpl;
import io.wellazo.user.dmUser.service.UserRoleService;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * RoleUserService and UserRoleService, as other modules call them.
 */
class RoleUserServiceJobTest extends PrivilegeTestSupport {

    /**
     * The concrete implementation is injected alongside the inherited service because the tests
     * call linkUserWithRole through this reference.
     */
    @Autowired
    RoleUserServiceImpl roleUserServiceImpl;

    @Autowired
    UserRoleService userRoleService;

    /**
     * Looks up links by role and user. The tests pass null for userId and expect every link of the
     * role back, so they rely on a null field adding no filter.
     */
    List<RoleUser> linksOf(String roleId, String userId) {
        RoleUserQuery query = new RoleUserQuery();
        query.setRoleId(roleId);
        query.setUserId(userId);
        return roleUserService.findRoleUserList(query);
    }

    @Test
    void roleUserService() {
        String reader = createRole("Reader", "1", 1, 0, null);
        String id = bindUser(reader, "u1");
        RoleUser found = roleUserService.findRoleUser(id);
        assertEquals("Reader", found.getRole().getName());
        // Moves the link to u2 in place. The next assertion expects the returned link to carry the
        // user record, which is named Bob in the fixtures.
        found.setUserId("u2");
        roleUserService.updateRoleUser(found);
        assertEquals("Bob", linksOf(reader, null).get(0).getUser().getName());
        // An empty query pages over all links, and only the one link exists at this point.
        assertEquals(1, roleUserService.findRoleUserPage(new RoleUserQuery()).getDataList().size());

        RoleUser batch = new RoleUser();
        batch.setRole(new Role().setId(reader));
        batch.setUserIds(List.of("u1", "admin"));
        // Expected to replace the role's users: the u2 link disappears and links for u1 and admin
        // remain, which gives two links in total.
        roleUserService.createBatchRoleUser(batch);
        assertEquals(0, linksOf(reader, "u2").size());
        assertEquals(2, roleUserService.findAllRoleUser().size());

        roleUserService.deleteRoleUser(linksOf(reader, "u1").get(0).getId());
        // Counts raw rows, so this check does not depend on how the service filters its results.
        assertEquals(1, count("pcs_prc_role_user", "1 = 1"));
        roleUserService.deleteRoleUserByRoleId(reader);
        assertEquals(0, count("pcs_prc_role_user", "1 = 1"));
    }

    @Test
    void refusals() {
        String admin = createRole("Admin", "1", 1, 1, null);
        // Binding with a null user id is expected to be refused.
        assertRefused(() -> bindUser(admin, null));
        String adminUser = bindUser(admin, "admin");
        String plainUser = bindUser(admin, "u1");
        // The link of user admin to this role is expected to refuse deletion, while the u1 link on
        // the same role can be removed.
        assertRefused(() -> roleUserService.deleteRoleUser(adminUser));
        roleUserService.deleteRoleUser(plainUser);
        assertNull(roleUserService.findRoleUser(plainUser));
    }

    @Test
    void linksToUnknownUsersAreLeftOut() {
        String reader = createRole("Reader", "1", 1, 0, null);
        bindUser(reader, "u1");
        // ghost matches no known user. The row is stored, but the list lookup below leaves it out.
        bindUser(reader, "ghost");
        assertEquals(1, linksOf(reader, null).size());
        RoleUserQuery query = new RoleUserQuery();
        query.setRoleId(reader);
        // Paging counts both stored rows but the page data leaves the unknown user out, so
        // totalRecord is 2 while the page holds 1 entry.
        assertEquals(2, roleUserService.findRoleUserPage(query).getTotalRecord());
        assertEquals(1, roleUserService.findRoleUserPage(query).getDataList().size());
    }

    @Test
    void createRoleWithUserIdsLinksEachUserToThatRoleAlone() {
        String old = createRole("Old", "1", 1, 0, null);
        String reader = createRole("Reader", "1", 1, 0, null);
        bindUser(old, "u1");
        // The user ids come as one comma-separated string. u1 is expected to lose its Old link and
        // end up on Reader only.
        roleUserService.createRoleWithUserIds(reader, "u1,u2");
        assertEquals(0, linksOf(old, null).size());
        assertEquals(2, linksOf(reader, null).size());
    }

    @Test
    void linkUserWithRoleLinksOnce() {
        String reader = createRole("Reader", "1", 1, 0, null);
        roleUserServiceImpl.linkUserWithRole(reader, "u1");
        // The second call must find the existing link and add nothing; the raw count confirms a
        // single row.
        roleUserServiceImpl.linkUserWithRole(reader, "u1");
        assertEquals(1, count("pcs_prc_role_user", "role_id = ? AND user_id = 'u1'", reader));
    }

    @Test
    void createSystemDefaultRolesLinksUsersToTheSystemDefaultRole() {
        createSystemRoles();
        String old = createRole("Old", "1", 1, 0, null);
        bindUser(old, "u1");
        // Expected to put both users on role id 2 and to leave nothing on the old role or on role
        // id 1.
        userRoleService.createSystemDefaultRoles("u1,u2");
        assertEquals(2, linksOf("2", null).size());
        assertEquals(0, linksOf(old, null).size() + linksOf("1", null).size());
    }
}
