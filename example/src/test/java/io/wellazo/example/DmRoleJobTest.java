/*
 * Drives the domain-role routes through MockMvc. Each test builds domain roles with createDmRole
 * and reads their underlying role ids with roleOf. It checks results through the returned JSON and
 * by counting rows in the role, binding and domain-user tables. The tests cover CRUD and paging,
 * cloning global roles into a domain, removing a whole domain, default-role assignment, and
 * rejecting an order field that is not a plain name.
 */
package io.wellazo.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wellazo.privilege.dmRole.model.DmRoleQuery;
import io.wellazo.privilege.dmRole.service.DmRoleService;
import io.wellazo.privilege.role.model.Role;

import java.util.Set;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The /dmRole routes.
 */
class DmRoleJobTest extends PrivilegeTestSupport {

    @Autowired
    DmRoleService dmRoleService;

    /**
     * Answers the new domain role's id. domainId and name are pasted into the JSON unescaped, so
     * they must not hold quotes.
     */
    String createDmRole(String domainId, String name) throws Exception {
        return postJson("/dmRole/createDmRole", "{'domainId':'" + domainId + "','role':{'name':'" + name + "','type':'1'}}").asText();
    }

    String roleOf(String dmRoleId) throws Exception {
        return postForm("/dmRole/findDmRole", "id", dmRoleId).at("/role/id").asText();
    }

    @Test
    void dmRoleRoutes() throws Exception {
        String dev = createDmRole("d1", "Dev");
        createDmRole("d2", "Ops");
        JsonNode found = postForm("/dmRole/findDmRole", "id", dev);
        assertEquals("d1", found.get("domainId").asText());
        // The request sends type '1', yet the stored role reads scope 2, type 2 and group custom,
        // so creation sets these fields itself.
        assertEquals("2/2/custom", found.at("/role/scope").asText() + "/" + found.at("/role/type").asText() + "/" + found.at("/role/group").asText());
        // findAllDmRole is not limited to one domain: both d1's and d2's roles come back.
        assertEquals(2, postForm("/dmRole/findAllDmRole").size());
        assertEquals(dev, postJson("/dmRole/findDmRoleList", "{'domainId':'d1','name':'Dev'}").at("/0/id").asText());

        postJson("/dmRoleUser/createDmRoleUser", "{'domainId':'d1','dmRole':{'id':'" + dev + "'},'userId':'u1'}");
        JsonNode page = postJson("/dmRole/findDmRolePage", "{'domainId':'d1'}");
        // Only d1's role counts in the page, and the bound user's name is filled in from the
        // seeded user u1.
        assertEquals(1, page.get("totalRecord").asInt());
        assertEquals("Alice", page.at("/dataList/0/dmRoleUserList/0/user/name").asText());

        // The body carries only id and domainId, and the role moves from d1 to d3.
        postJson("/dmRole/updateDmRole", "{'id':'" + dev + "','domainId':'d3'}");
        assertEquals("d3", postForm("/dmRole/findDmRole", "id", dev).get("domainId").asText());
        // The role id is read first because the domain role is gone after the delete.
        String role = roleOf(dev);
        postForm("/dmRole/deleteDmRole", "id", dev);
        // The two counts summing to zero shows the delete removes the domain role and its
        // underlying role together.
        assertEquals(0, count("pcs_prc_dm_role", "id = ?", dev) + count("pcs_prc_role", "id = ?", role));
    }

    @Test
    void initDmRolesFromGlobalBindsTheUserToTheAdminClonesOnly() throws Exception {
        String admin = createRole("Admin", "2", 1, 1, null);
        String member = createRole("Member", "2", 1, 0, 1);
        // Admin is a scope-1 role with businessType 1 and Member a scope-1 default; the init
        // clones both into d1.
        postForm("/dmRole/initDmRolesFromGlobal", "domainId", "d1", "userId", "u1", "bgroup", "prj");

        JsonNode dmRoles = postJson("/dmRole/findDmRolePage", "{'domainId':'d1','sortParams':[{'name':'r.name','orderType':'asc'}]}").get("dataList");
        assertEquals(2, dmRoles.size());
        assertEquals("Admin", dmRoles.at("/0/role/name").asText());
        // Sorted by name, Admin comes first and is the only clone bound to u1; Member's clone has
        // no users.
        assertEquals("u1", dmRoles.at("/0/dmRoleUserList/0/userId").asText());
        assertEquals(0, dmRoles.at("/1/dmRoleUserList").size());
        assertEquals(1, count("pcs_ucc_dm_user", "domain_id = 'd1' AND tag_value = 'u1'"));
        // The clones are not listed as project roles; only the two originals are.
        assertEquals(Set.of(admin, member), roleService.findAllProjectRoleList(null).stream().map(Role::getId).collect(Collectors.toSet()));

        // the admin clone keeps businessType 1, so neither it nor the whole domain can be deleted
        String adminClone = dmRoles.at("/0/id").asText();
        assertRefused(() -> postForm("/dmRole/deleteDmRole", "id", adminClone));
        assertRefused(() -> postForm("/dmRole/deleteDmRoles", "domainId", "d1"));
    }

    @Test
    void deleteDmRolesRemovesAllRolesOfTheDomainWithTheirLinks() throws Exception {
        String dev = createDmRole("d1", "Dev");
        createDmRole("d1", "Ops");
        String kept = createDmRole("d2", "Kept");
        link(roleOf(dev), createFunction("deploy", "2"));
        postJson("/dmRoleUser/createDmRoleUser", "{'domainId':'d1','dmRole':{'id':'" + dev + "'},'userId':'u1'}");

        postForm("/dmRole/deleteDmRoles", "domainId", "d1");
        // After d1 is removed, its roles, bindings and u1's domain permissions are gone. Of the
        // three role rows only Kept's remains, and the deploy link goes too.
        assertEquals(0, count("pcs_prc_dm_role", "domain_id = 'd1'"));
        assertEquals(0, postJson("/dmRoleUser/findDmRoleUserList", "{'domainId':'d1'}").size());
        assertEquals(0, postJson("/permission/findDomainPermissions", "{'domainId':'d1','userId':'u1'}").size());
        assertEquals(1, count("pcs_prc_role", "1 = 1"));
        assertEquals(0, count("pcs_prc_role_function", "1 = 1"));
        assertEquals(kept, postForm("/dmRole/findAllDmRole").at("/0/id").asText());
    }

    @Test
    void defaultRoles() throws Exception {
        String dev = createDmRole("d1", "Dev");
        String ops = createDmRole("d1", "Ops");
        String other = createDmRole("d2", "Other");
        // d2's role becomes its domain's default, sent with scope 2.
        postJson("/dmRole/setdefaultRole", "{'id':'" + other + "','domainId':'d2','role':{'id':'" + roleOf(other) + "','scope':2,'type':'2'}}");
        // Without a domainId and with scope 1, setting the default is refused.
        assertRefused(() -> postJson("/dmRole/setdefaultRole", "{'id':'" + dev + "','role':{'id':'" + roleOf(dev) + "','scope':1,'type':'2'}}"));
        // d1 has no default yet (only d2 does), so no binding is made.
        postForm("/dmRole/createDefaultRole", "userId", "u1", "domainId", "d1");
        assertEquals(0, count("pcs_prc_dm_role_user", "1 = 1"));

        postJson("/dmRole/setdefaultRole", "{'id':'" + dev + "','domainId':'d1','role':{'id':'" + roleOf(dev) + "','scope':2,'type':'2'}}");
        // Once dev is d1's default, creating defaults binds u1 to it.
        postForm("/dmRole/createDefaultRole", "userId", "u1", "domainId", "d1");
        assertEquals(1, count("pcs_prc_dm_role_user", "dm_role_id = ? AND user_id = 'u1'", dev));
        // the default of another domain stays
        postForm("/dmRole/createDefaultRole", "userId", "u1", "domainId", "d2");
        assertEquals(1, count("pcs_prc_dm_role_user", "dm_role_id = ? AND user_id = 'u1'", other));
        postForm("/dmRoleUser/demo", "domainId", "d1", "userId", "u2");
        assertEquals(dev, postForm("/dmRole/findDmUserWithDomainId", "userId", "u2", "domainId", "d1").at("/0/id").asText());

        Role second = roleService.findRole(roleOf(ops));
        // Marking ops's role as default too leaves d1 with two defaults, and the test then expects
        // no binding row at all for u2.
        second.setDefaultRole(1);
        roleService.updateRole(second);
        postForm("/dmRole/createDefaultRole", "userId", "u2", "domainId", "d1");
        assertEquals(0, count("pcs_prc_dm_role_user", "user_id = 'u2'"));
    }

    @Test
    void findDmRoleListRejectsAnOrderFieldThatIsNotAName() throws Exception {
        // Single quotes are swapped for double quotes before Jackson reads the query, as postJson
        // does.
        DmRoleQuery query = objectMapper.readValue("{'sortParams':[{'name':'r.name; DROP TABLE x'}]}".replace('\'', '"'), DmRoleQuery.class);
        // The service is called directly, so its exception is checked instead of a Result code.
        Exception thrown = assertThrows(Exception.class, () -> dmRoleService.findDmRoleList(query));
        assertTrue(thrown.getMessage().startsWith("invalid order field"));
    }
}
