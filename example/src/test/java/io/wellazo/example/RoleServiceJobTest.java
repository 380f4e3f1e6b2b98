/*
 * Calls RoleService directly. It updates and finds roles, filters by name, pages with bound users,
 * and lists project roles. It also covers deletion rules for admin roles, default-role switching,
 * cloning into scope 2 and the system default lookup. createRole takes its arguments as name,
 * type, scope, businessType and defaultRole.
 */
package io.wellazo.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.wellazo.core.page.Pagination;
import io.wellazo.privilege.role.model.Role;
import io.wellazo.privilege.role.model.RoleFunction;
import io.wellazo.privilege.role.model.RoleFunctionQuery;
import io.wellazo.privilege.role.model.RoleQuery;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * RoleService, as other modules call it.
 */
class RoleServiceJobTest extends PrivilegeTestSupport {

    @Test
    void roleService() {
        String reader = createRole("Reader", "1", 1, 0, null);
        String project = createRole("Project", "2", 1, 0, null);
        Role update = new Role().setId(reader);
        update.setDesc("reads");
        // The update carries only id and desc, yet name and type survive, so unset fields are left
        // alone.
        roleService.updateRole(update);
        Role found = roleService.findRole(reader);
        assertEquals("Reader/reads/1", found.getName() + "/" + found.getDesc() + "/" + found.getType());
        // The unknown id none is skipped, which leaves two roles.
        assertEquals(2, roleService.findList(List.of(reader, project, "none")).size());
        assertEquals(2, roleService.findAllRole().size());
        RoleQuery query = new RoleQuery();
        // ead matches Reader as part of its name.
        query.setName("ead");
        assertEquals(reader, roleService.findRoleList(query).get(0).getId());

        bindUser(reader, "u1");
        Pagination<Role> page = roleService.findAllRolePage(query);
        assertEquals("Alice", page.getDataList().get(0).getRoleUserList().get(0).getUser().getName());
        // Project is the only type-2 role, and it is the one listed as a project role.
        assertEquals(project, roleService.findAllProjectRoleList(new RoleQuery()).get(0).getId());
        assertEquals(1, roleService.findAllProjectRolePage(new RoleQuery()).getTotalRecord());

        roleService.deleteRole(reader);
        assertNull(roleService.findRole(reader));
        // Deleting the role also removed u1's binding.
        assertEquals(0, count("pcs_prc_role_user", "1 = 1"));
    }

    @Test
    void deleteRoleRefusesAnAdminRoleWhichDeleteProjectForRoleRemoves() {
        String admin = createRole("Admin", "2", 2, 1, null);
        link(admin, createFunction("deploy", "2"));
        // deleteRole refuses a role with businessType 1, while deleteProjectForRole removes it
        // along with its function links.
        assertRefused(() -> roleService.deleteRole(admin));
        roleService.deleteProjectForRole(admin);
        assertEquals(0, count("pcs_prc_role", "1 = 1") + count("pcs_prc_role_function", "1 = 1"));
    }

    @Test
    void setDefaultRoleOnlyForScopeOneAndLeavesOneDefaultOfItsType() {
        String first = createRole("First", "1", 1, 0, 1);
        String second = createRole("Second", "1", 1, 0, null);
        String other = createRole("Other", "3", 1, 0, 1);
        // A scope-2 role cannot be made the default.
        assertRefused(() -> roleService.setDefaultRole(roleService.findRole(createRole("Domain", "1", 2, 0, null))));

        roleService.setDefaultRole(roleService.findRole(second));
        // Making Second the default clears First, which has the same type 1, while Other of type 3
        // keeps its flag.
        assertEquals(0, roleService.findRole(first).getDefaultRole());
        assertEquals(1, roleService.findRole(second).getDefaultRole());
        assertEquals(1, roleService.findRole(other).getDefaultRole());
    }

    @Test
    void cloneRoleCopiesAsScopeTwoWithTheFunctionLinks() {
        String source = createRole("Template", "2", 1, 1, 1);
        String deploy = createFunction("deploy", "2");
        link(source, deploy);
        String clone = roleService.cloneRole(source, "prj");

        Role copy = roleService.findRole(clone);
        // Name, type, businessType and defaultRole are copied, and scope becomes 2.
        assertEquals("Template/2/2/1/1", copy.getName() + "/" + copy.getType() + "/" + copy.getScope() + "/" + copy.getBusinessType() + "/" + copy.getDefaultRole());
        RoleFunctionQuery query = new RoleFunctionQuery();
        query.setRoleId(clone);
        List<RoleFunction> links = roleFunctionService.findRoleFunctionList(query);
        assertEquals(deploy, links.get(0).getFunction().getId());
        // The clone gets its own link to deploy, so two links point at it.
        assertEquals(2, count("pcs_prc_role_function", "function_id = ?", deploy));
    }

    @Test
    void findSystemDefaultRolesSkipsTheRoleOfIdOne() {
        // With no roles, the lookup answers null.
        assertNull(roleService.findSystemDefaultRoles());
        createSystemRoles();
        // Of the system roles 1 and 2, role 2 is answered.
        assertEquals("2", roleService.findSystemDefaultRoles().getId());
    }
}
