/*
 * Checks which function codes the permission routes grant u1, who reaches roles both directly and
 * through g1. Global permissions draw type-1 functions from type-1 roles. Domain permissions draw
 * type-2 functions from the domain's type-2 roles and from type-2 group roles.
 */
package io.wellazo.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/**
 * The /permission routes. u1 belongs to the group g1.
 */
class PermissionJobTest extends PrivilegeTestSupport {

    /**
     * Collects a JSON array's codes into a set, so their order does not matter.
     */
    static Set<String> codes(JsonNode data) {
        Set<String> codes = new HashSet<>();
        data.forEach(code -> codes.add(code.asText()));
        return codes;
    }

    /**
     * Links a role to a user group through the route.
     */
    void bindGroup(String roleId, String groupId) throws Exception {
        postJson("/roleUserGroup/createRoleUserGroup", "{'role':{'id':'" + roleId + "'},'userGroup':{'id':'" + groupId + "'}}");
    }

    @Test
    void findPermissionsTakesTypeOneFunctionsOfDirectAndGroupTypeOneRoles() throws Exception {
        String global = createRole("Global", "1", 1, 0, null);
        link(global, createFunction("view", "1"));
        link(global, createFunction("deploy", "2"));
        link(global, createFunction("", "1"));
        bindUser(global, "u1");
        String direct = createRole("Direct", "2", 2, 0, null);
        link(direct, createFunction("direct", "1"));
        bindUser(direct, "u1");
        String grouped = createRole("Grouped", "1", 1, 0, null);
        link(grouped, createFunction("grouped", "1"));
        bindGroup(grouped, "g1");
        String groupedDomain = createRole("GroupedDomain", "2", 2, 0, null);
        link(groupedDomain, createFunction("groupedDomain", "1"));
        bindGroup(groupedDomain, "g1");

        // deploy is a type-2 function, the empty code is not returned, and Direct and
        // GroupedDomain are type-2 roles, which leaves view and grouped.
        assertEquals(Set.of("view", "grouped"), codes(postForm("/permission/findPermissions", "userId", "u1")));
        // u2 has no roles, so the set is empty.
        assertEquals(Set.of(), codes(postForm("/permission/findPermissions", "userId", "u2")));
    }

    @Test
    void findDomainPermissionsTakesTypeTwoFunctionsOfTypeTwoRolesInTheDomainAndOfGroups() throws Exception {
        String dev = postJson("/dmRole/createDmRole", "{'domainId':'d1','role':{'name':'Dev'}}").asText();
        String devRole = postForm("/dmRole/findDmRole", "id", dev).at("/role/id").asText();
        link(devRole, createFunction("deploy", "2"));
        link(devRole, createFunction("view", "1"));
        postJson("/dmRoleUser/createDmRoleUser", "{'domainId':'d1','dmRole':{'id':'" + dev + "'},'userId':'u1'}");
        String grouped = createRole("Grouped", "2", 2, 0, null);
        link(grouped, createFunction("audit", "2"));
        bindGroup(grouped, "g1");
        String globalGroup = createRole("GlobalGroup", "1", 1, 0, null);
        link(globalGroup, createFunction("global", "2"));
        bindGroup(globalGroup, "g1");

        // view is a type-1 function and GlobalGroup a type-1 role, so neither counts.
        assertEquals(Set.of("deploy", "audit"), codes(postJson("/permission/findDomainPermissions", "{'domainId':'d1','userId':'u1'}")));
        // In d2 only the group's role applies, since dev's binding is tied to d1.
        assertEquals(Set.of("audit"), codes(postJson("/permission/findDomainPermissions", "{'domainId':'d2','userId':'u1'}")));
    }
}
