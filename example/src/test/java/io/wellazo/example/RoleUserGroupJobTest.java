/*
 * Covers the role-user-group routes: linking a role to a user group, reading and repointing the
 * link, replacing a role's groups in a batch, and the cases the routes refuse.
 */
package io.wellazo.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/**
 * The /roleUserGroup routes.
 */
class RoleUserGroupJobTest extends PrivilegeTestSupport {

    @Test
    void roleUserGroupRoutes() throws Exception {
        String role = createRole("Staff", "1", 1, 0, null);
        String other = createRole("Other", "1", 1, 0, null);
        String id = postJson("/roleUserGroup/createRoleUserGroup", "{'role':{'id':'" + role + "'},'userGroup':{'id':'g1'}}").asText();
        JsonNode found = postForm("/roleUserGroup/findRoleUserGroup", "id", id);
        assertEquals("Staff", found.at("/role/name").asText());
        // The link answers the role's name and the group's id.
        assertEquals("g1", found.at("/userGroup/id").asText());

        // Only the role changes and the link keeps g1, so listing by g1 finds Other.
        postJson("/roleUserGroup/updateRoleUserGroup", "{'id':'" + id + "','role':{'id':'" + other + "'}}");
        assertEquals("Other", postJson("/roleUserGroup/findRoleUserGroupList", "{'userGroupId':'g1'}").at("/0/role/name").asText());
        postForm("/roleUserGroup/deleteRoleUserGroup", "id", id);
        assertEquals(0, count("pcs_prc_role_user_group", "1 = 1"));
    }

    @Test
    void createBatchReplacesTheRolesGroups() throws Exception {
        String role = createRole("Staff", "1", 1, 0, null);
        postJson("/roleUserGroup/createRoleUserGroup", "{'role':{'id':'" + role + "'},'userGroup':{'id':'g1'}}");
        // The batch drops the g1 link and leaves g2 as the role's only group.
        postJson("/roleUserGroup/createBatchRoleUserGroup", "{'role':{'id':'" + role + "'},'userGroupIds':['g2']}");
        JsonNode list = postJson("/roleUserGroup/findRoleUserGroupList", "{'roleId':'" + role + "'}");
        assertEquals(1, list.size());
        assertEquals("g2", list.at("/0/userGroup/id").asText());
    }

    @Test
    void refusals() throws Exception {
        String role = createRole("Staff", "1", 1, 0, null);
        // A link whose userGroup has no id is refused.
        assertRefused(() -> postJson("/roleUserGroup/createRoleUserGroup", "{'role':{'id':'" + role + "'},'userGroup':{}}"));

        String admin = createRole("Admin", "1", 1, 1, null);
        String adminGroup = postJson("/roleUserGroup/createRoleUserGroup", "{'role':{'id':'" + admin + "'},'userGroup':{'id':'g2'}}").asText();
        String plainGroup = postJson("/roleUserGroup/createRoleUserGroup", "{'role':{'id':'" + admin + "'},'userGroup':{'id':'g1'}}").asText();
        // Deleting the admin role's link to g2, the seeded group of type 1, is refused, while its
        // link to g1, of type 0, is deleted.
        assertRefused(() -> postForm("/roleUserGroup/deleteRoleUserGroup", "id", adminGroup));
        postForm("/roleUserGroup/deleteRoleUserGroup", "id", plainGroup);
        // Only the g2 link remains for the admin role.
        assertEquals(1, count("pcs_prc_role_user_group", "role_id = ?", admin));
    }
}
