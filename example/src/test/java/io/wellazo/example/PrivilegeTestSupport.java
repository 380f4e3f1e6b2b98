/*
 * Base for the tests. It boots the example application with MockMvc, empties and reseeds the
 * tables before each test, and posts JSON or form requests and unwraps the Result envelope. It
 * also expects refusals, creates roles, functions, links and bindings through the services, and
 * counts rows. Subclasses share its autowired services and JdbcTemplate.
 */
package io.wellazo.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.privilege.function.model.Function;
import io.wellazo.privilege.function.service.FunctionService;
import io.wellazo.privilege.role.model.Role;
import io.wellazo.privilege.role.model.RoleFunction;
import io.wellazo.privilege.role.model.RoleUser;
import io.wellazo.privilege.role.service.RoleFunctionService;
import io.wellazo.privilege.role.service.RoleService;
import io.wellazo.privilege.role.service.RoleUserService;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The example application's context, with empty tables and seeded users (u1, u2 of type 0,
 * admin of type 1), groups (g1 of type 0, g2 of type 1) and the member u1 of g1.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class PrivilegeTestSupport {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    ObjectMapper objectMapper;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    RoleService roleService;

    @Autowired
    FunctionService functionService;

    @Autowired
    RoleFunctionService roleFunctionService;

    @Autowired
    RoleUserService roleUserService;

    @BeforeEach
    void resetTables() {
        // Every table the tests touch is emptied so row counts start from zero. Table names are
        // pasted into the SQL, so only fixed names belong in this list.
        for (String table : List.of("pcs_prc_role", "pcs_prc_function", "pcs_prc_role_function", "pcs_prc_role_user",
                "pcs_prc_role_user_group", "pcs_prc_dm_role", "pcs_prc_dm_role_user", "pcs_ucc_user", "pcs_ucc_user_group",
                "pcs_ucc_user_group_user", "pcs_ucc_dm_user")) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
        // Alice, Bob and Root are the names the route tests read back for u1, u2 and admin.
        jdbcTemplate.update("INSERT INTO pcs_ucc_user (id, name, type) VALUES ('u1', 'Alice', 0), ('u2', 'Bob', 0), ('admin', 'Root', 1)");
        jdbcTemplate.update("INSERT INTO pcs_ucc_user_group (id, name, type) VALUES ('g1', 'Staff', 0), ('g2', 'Admins', 1)");
        // Makes u1 a member of g1, which gives u1 the roles bound to that group.
        jdbcTemplate.update("INSERT INTO pcs_ucc_user_group_user (id, user_group_id, user_id) VALUES ('gu1', 'g1', 'u1')");
    }

    /** POSTs a JSON body, written with ' for ", and answers the Result's data. */
    JsonNode postJson(String path, String json) throws Exception {
        // Every ' becomes ", so no value written in the JSON can itself hold a quote.
        return data(post(path).contentType(MediaType.APPLICATION_JSON).content(json.replace('\'', '"')));
    }

    /** POSTs request parameters given as name, value, ... and answers the Result's data. */
    JsonNode postForm(String path, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(path);
        // params is read as name/value pairs, so it needs an even length.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return data(request);
    }

    private JsonNode data(MockHttpServletRequestBuilder request) throws Exception {
        String body = mockMvc.perform(request).andReturn().getResponse().getContentAsString();
        JsonNode result = objectMapper.readTree(body);
        // Any non-zero code fails with the whole body as the message, so these helpers suit only
        // calls expected to succeed.
        assertEquals(0, result.get("code").asInt(), body);
        // Can be a JSON null node, as for a duplicate binding.
        return result.get("data");
    }

    /** Asserts that the call is refused with code 5000. */
    static void assertRefused(Executable call) {
        // For a route, the refusal arrives wrapped in the exception MockMvc rethrows from the
        // servlet, so the causes are walked until the ApplicationException.
        Throwable thrown = assertThrows(Exception.class, call);
        while (!(thrown instanceof ApplicationException)) {
            thrown = thrown.getCause();
        }
        assertEquals(5000, ((ApplicationException) thrown).getCode());
    }

    /**
     * Creates a role through the service with the fields the tests vary and answers its id;
     * defaultRole may be null.
     */
    String createRole(String name, String type, int scope, int businessType, Integer defaultRole) {
        Role role = new Role();
        role.setName(name);
        role.setType(type);
        role.setScope(scope);
        role.setBusinessType(businessType);
        role.setDefaultRole(defaultRole);
        return roleService.createRole(role);
    }

    /**
     * Uses the code as the name as well, so name filters and code filters see the same text.
     */
    String createFunction(String code, String type) {
        Function function = new Function();
        function.setName(code);
        function.setCode(code);
        function.setType(type);
        return functionService.createFunction(function);
    }

    /**
     * Links a role and a function by their ids alone.
     */
    void link(String roleId, String functionId) {
        RoleFunction roleFunction = new RoleFunction();
        roleFunction.setRole(new Role().setId(roleId));
        Function function = new Function();
        function.setId(functionId);
        roleFunction.setFunction(function);
        roleFunctionService.createRoleFunction(roleFunction);
    }

    /**
     * Answers the new binding's id.
     */
    String bindUser(String roleId, String userId) {
        RoleUser roleUser = new RoleUser();
        roleUser.setRole(new Role().setId(roleId));
        roleUser.setUserId(userId);
        return roleUserService.createRoleUser(roleUser);
    }

    /** The system roles "1" and "2" (group "system", type "1"). */
    void createSystemRoles() {
        // The ids are set here, not generated, and no scope is given.
        for (String id : List.of("1", "2")) {
            Role role = new Role().setId(id);
            role.setGroup("system");
            role.setType("1");
            roleService.createRole(role);
        }
    }

    int count(String table, String where, Object... args) {
        // where is pasted into the SQL, while args bind its ? placeholders in order.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE " + where, Integer.class, args);
    }
}
