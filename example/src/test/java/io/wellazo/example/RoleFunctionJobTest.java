/*
 * Runs the role-function routes in one pass. It links a role to a function and reads the link with
 * joined names, then repoints it to another function. It queries the link by role, by function in
 * a page and in full, and finally deletes it.
 */
package io.wellazo.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/**
 * The /roleFunction routes.
 */
class RoleFunctionJobTest extends PrivilegeTestSupport {

    @Test
    void roleFunctionRoutes() throws Exception {
        String role = createRole("Reader", "1", 1, 0, null);
        String view = createFunction("view", "1");
        String edit = createFunction("edit", "1");
        String id = postJson("/roleFunction/createRoleFunction", "{'role':{'id':'" + role + "'},'function':{'id':'" + view + "'}}").asText();
        JsonNode found = postForm("/roleFunction/findRoleFunction", "id", id);
        assertEquals("Reader", found.at("/role/name").asText());
        assertEquals("view", found.at("/function/code").asText());

        // Only the function id is sent; the link keeps its role and now points at edit.
        postJson("/roleFunction/updateRoleFunction", "{'id':'" + id + "','function':{'id':'" + edit + "'}}");
        assertEquals("edit", postJson("/roleFunction/findRoleFunctionList", "{'roleId':'" + role + "'}").at("/0/function/code").asText());
        JsonNode page = postJson("/roleFunction/findRoleFunctionPage", "{'functionId':'" + edit + "'}");
        assertEquals(1, page.get("totalRecord").asInt());
        assertEquals("Reader", page.at("/dataList/0/role/name").asText());
        assertEquals(1, postForm("/roleFunction/findAllRoleFunction").size());

        // After the delete, findAllRoleFunction is empty again.
        postForm("/roleFunction/deleteRoleFunction", "id", id);
        assertEquals(0, postForm("/roleFunction/findAllRoleFunction").size());
    }
}
