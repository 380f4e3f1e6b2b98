/*
 * Exercises the domain-role-user routes. It creates, finds, updates and deletes a binding of a
 * user to a domain role, replaces a role's users in a batch, and calls the demo route that adds a
 * user to a domain with roles. Bindings are checked through the user and role names the routes
 * join in and by counting rows.
 */
package io.wellazo.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/**
 * The /dmRoleUser routes.
 */
class DmRoleUserJobTest extends PrivilegeTestSupport {

    @Test
    void dmRoleUserRoutes() throws Exception {
        String dev = postJson("/dmRole/createDmRole", "{'domainId':'d1','role':{'name':'Dev'}}").asText();
        String binding = "{'domainId':'d1','dmRole':{'id':'" + dev + "'},'userId':'u1'}";
        String id = postJson("/dmRoleUser/createDmRoleUser", binding).asText();
        // A second identical binding still answers code 0, but its data is null and no duplicate
        // is made.
        assertTrue(postJson("/dmRoleUser/createDmRoleUser", binding).isNull());
        // A binding without a userId is refused.
        assertRefused(() -> postJson("/dmRoleUser/createDmRoleUser", "{'domainId':'d1','dmRole':{'id':'" + dev + "'}}"));

        JsonNode found = postForm("/dmRoleUser/findDmRoleUser", "id", id);
        assertEquals(dev, found.at("/dmRole/id").asText());
        assertEquals("d1", found.at("/dmRole/domainId").asText());
        // The user's name comes from the seeded user u1.
        assertEquals("Alice", found.at("/user/name").asText());
        JsonNode list = postJson("/dmRoleUser/findDmRoleUserList", "{'domainId':'d1'}");
        assertEquals("Alice", list.at("/0/user/name").asText());
        assertEquals("Dev", list.at("/0/role/name").asText());

        postJson("/dmRoleUser/updateDmRoleUser", "{'id':'" + id + "','userId':'u2'}");
        // Pointing the binding at u2 makes it resolve to Bob.
        assertEquals("Bob", postForm("/dmRoleUser/findDmRoleUser", "id", id).at("/user/name").asText());
        postForm("/dmRoleUser/deleteDmRoleUser", "id", id);
        assertEquals(0, count("pcs_prc_dm_role_user", "1 = 1"));
    }

    @Test
    void createBatchReplacesTheDmRolesUsers() throws Exception {
        String dev = postJson("/dmRole/createDmRole", "{'domainId':'d1','role':{'name':'Dev'}}").asText();
        postJson("/dmRoleUser/createDmRoleUser", "{'domainId':'d1','dmRole':{'id':'" + dev + "'},'userId':'u1'}");
        // The batch drops u1 and binds u2 and admin in its place, all under d1.
        postJson("/dmRoleUser/createBatchDmRoleUser", "{'domainId':'d1','dmRole':{'id':'" + dev + "'},'userIds':['u2','admin']}");
        assertEquals(0, count("pcs_prc_dm_role_user", "user_id = 'u1'"));
        assertEquals(2, count("pcs_prc_dm_role_user", "dm_role_id = ? AND domain_id = 'd1'", dev));
    }

    @Test
    void demoAddsTheUserToTheDomainWithItsRoles() throws Exception {
        createRole("Admin", "2", 1, 1, null);
        // With only the Admin global role present, demo adds u1 to d1 and binds it to exactly one
        // role, named Admin.
        postForm("/dmRoleUser/demo", "domainId", "d1", "userId", "u1");
        assertTrue(count("pcs_ucc_dm_user", "domain_id = 'd1' AND tag_value = 'u1'") > 0);
        JsonNode list = postJson("/dmRoleUser/findDmRoleUserList", "{'domainId':'d1','userId':'u1'}");
        assertEquals(1, list.size());
        assertEquals("Admin", list.at("/0/role/name").asText());
    }
}
