/*
 * Resolves a user's permission codes by first gathering the roles they hold and then the functions
 * granted to those roles. Both lookups follow the same path. Roles assigned directly and roles
 * inherited through each user group the user belongs to are merged into a map keyed by role id.
 * Then each distinct role's functions are fetched and their codes are collected into a set.
 * findPermissions keeps only roles and functions of type "1", and findDomainPermissions keeps only
 * type "2". The two methods share no state beyond the injected services.
 */
package io.wellazo.privilege.permission.service;

import io.wellazo.privilege.dmRole.model.DmRoleUser;
import io.wellazo.privilege.dmRole.model.DmRoleUserQuery;
import io.wellazo.privilege.dmRole.service.DmRoleService;
import io.wellazo.privilege.dmRole.service.DmRoleUserService;
import io.wellazo.privilege.function.model.Function;
import io.wellazo.privilege.permission.modal.DomainPermissionsQuery;
import io.wellazo.privilege.role.model.Role;
import io.wellazo.privilege.role.model.RoleFunction;
import io.wellazo.privilege.role.model.RoleFunctionQuery;
import io.wellazo.privilege.role.model.RoleUser;
import io.wellazo.privilege.role.model.RoleUserGroup;
import io.wellazo.privilege.role.model.RoleUserGroupQuery;
import io.wellazo.privilege.role.model.RoleUserQuery;
import io.wellazo.privilege.role.service.RoleFunctionService;
import io.wellazo.privilege.role.service.RoleService;
import io.wellazo.privilege.role.service.RoleUserGroupService;
import io.wellazo.privilege.role.service.RoleUserService;
import io.wellazo.user.usergroup.modal.UserGroupUser;
import io.wellazo.user.usergroup.modal.UserGroupUserQuery;
import io.wellazo.user.usergroup.service.UserGroupUserService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class PermissionServiceImpl implements PermissionService {
    @Autowired
    RoleUserService roleUserService;

    @Autowired
    RoleFunctionService roleFunctionService;

    @Autowired
    DmRoleService dmRoleService;

    @Autowired
    DmRoleUserService dmRoleUserService;

    @Autowired
    RoleService roleService;

    @Autowired
    UserGroupUserService userGroupUserService;

    @Autowired
    RoleUserGroupService roleUserGroupService;


    /**
     * Returns an empty set when the user has no type "1" roles or none of their functions qualify.
     */
    @Override
    public Set<String> findPermissions(String userId){
        // A set, so a code granted by several roles appears only once in the result.
        Set<String> permissions = new HashSet<>();
        //直接用户角色
        HashMap<String, Role> hashMapRole = new HashMap<>();

        RoleUserQuery roleUserQuery = new RoleUserQuery();
        roleUserQuery.setUserId(userId);
        List<RoleUser> roleUserList = roleUserService.findRoleUserList(roleUserQuery);
        for (RoleUser roleUser : roleUserList) {
            Role role = roleUser.getRole();
            // Objects.equals means a role with a null type does not throw; it is simply left out.
            String type = role.getType();
            // Direct assignments are filtered to type "1" roles here, and group roles below too.
            if (Objects.equals(type, "1")){ //全局角色
                String id = role.getId();
                // Keying by role id means a role reached both directly and through a group, or
                // through two groups, is stored once, so its functions are queried only once
                // below.
                hashMapRole.put(id, role);
            }

        }

        //通过用户的组角色
        UserGroupUserQuery userGroupUserQuery = new UserGroupUserQuery();
        userGroupUserQuery.setUserId(userId);
        // Each group membership costs one more findRoleUserGroupList call, so a user in three
        // groups triggers three role-group queries.
        List<UserGroupUser> userGroupUserList = userGroupUserService.findUserGroupUserList(userGroupUserQuery);

        for (UserGroupUser userGroupUser : userGroupUserList) {
            String userGroupId = userGroupUser.getUserGroup().getId();

            RoleUserGroupQuery roleUserGroupQuery = new RoleUserGroupQuery();
            roleUserGroupQuery.setUserGroupId(userGroupId);
            List<RoleUserGroup> roleUserGroupList = roleUserGroupService.findRoleUserGroupList(roleUserGroupQuery);

            for (RoleUserGroup roleUserGroup : roleUserGroupList) {
                Role role = roleUserGroup.getRole();
                String type = role.getType();
                if (Objects.equals(type, "1")) { //全局角色
                    String id = role.getId();
                    hashMapRole.put(id, role);
                }
            }

        }

        //根据角色 查找权限
        for (String key : hashMapRole.keySet()){
            // One findRoleFunctionList call per distinct role. For example, R1 held directly plus
            // R1 and R2 held through a group gives two calls, not three.
            RoleFunctionQuery roleFunctionQuery = new RoleFunctionQuery();
            roleFunctionQuery.setRoleId(key);
            List<RoleFunction> roleFunctionList = roleFunctionService.findRoleFunctionList(roleFunctionQuery);
            // A null or empty function list adds nothing for this role and is not an error.
            if (roleFunctionList != null && roleFunctionList.size() != 0){
                for (RoleFunction roleFunction : roleFunctionList) {
                    Function function = roleFunction.getFunction();
                    // StringUtils.isEmpty treats both null and "" as empty, so functions without a
                    // code are dropped before their type is checked.
                    if (StringUtils.isEmpty(function.getCode())) continue;
                    String functionType = function.getType();
                    // The function's type must match the role type this method collects, "1" here;
                    // a type "2" function attached to a type "1" role is ignored.
                    if (Objects.equals(functionType, "1")){
                        String code = function.getCode();
                        permissions.add(code);
                    }

                }
            }


        }

        return permissions;
    }

    /**
     * Follows the same flow as findPermissions, except that direct grants come from domain role
     * assignments and both roles and functions must be of type "2".
     */
    @Override
    public Set<String> findDomainPermissions(DomainPermissionsQuery domainPermissionsQuery){
        Set<String> permissions = new HashSet<>();

        //直接用户角色
        HashMap<String, Role> hashMapRole = new HashMap<>();

        String domainId = domainPermissionsQuery.getDomainId();
        String userId = domainPermissionsQuery.getUserId();

        // Direct domain roles are looked up by domainId and userId together, so this step excludes
        // the user's assignments in other domains.
        DmRoleUserQuery dmRoleUserQuery = new DmRoleUserQuery();
        dmRoleUserQuery.setDomainId(domainId);
        dmRoleUserQuery.setUserId(userId);
        List<DmRoleUser> dmRoleUserList = dmRoleUserService.findDmRoleUserList(dmRoleUserQuery);

        for (DmRoleUser dmRoleUser : dmRoleUserList) {
            Role role = dmRoleUser.getRole();
            String type = role.getType();
            if (Objects.equals(type, "2")){ //域角色
                String id = role.getId();
                hashMapRole.put(id, role);
            }
        }

        //通过用户的组角色
        UserGroupUserQuery userGroupUserQuery = new UserGroupUserQuery();
        // The group path filters on userId alone; domainId is not part of this query or of the
        // role-group lookup below.
        userGroupUserQuery.setUserId(userId);
        List<UserGroupUser> userGroupUserList = userGroupUserService.findUserGroupUserList(userGroupUserQuery);

        for (UserGroupUser userGroupUser : userGroupUserList) {
            String userGroupId = userGroupUser.getUserGroup().getId();

            RoleUserGroupQuery roleUserGroupQuery = new RoleUserGroupQuery();
            roleUserGroupQuery.setUserGroupId(userGroupId);
            List<RoleUserGroup> roleUserGroupList = roleUserGroupService.findRoleUserGroupList(roleUserGroupQuery);

            for (RoleUserGroup roleUserGroup : roleUserGroupList) {
                Role role = roleUserGroup.getRole();
                String type = role.getType();
                if (Objects.equals(type, "2")) { //域角色
                    String id = role.getId();
                    hashMapRole.put(id, role);
                }
            }

        }

        //根据角色 查找权限
        for (String key : hashMapRole.keySet()) {
            RoleFunctionQuery roleFunctionQuery = new RoleFunctionQuery();
            roleFunctionQuery.setRoleId(key);
            List<RoleFunction> roleFunctionDmList = roleFunctionService.findRoleFunctionList(roleFunctionQuery);
            if (roleFunctionDmList != null && roleFunctionDmList.size() != 0) {
                for (RoleFunction roleFunction : roleFunctionDmList) {
                    Function function = roleFunction.getFunction();
                    if (StringUtils.isEmpty(function.getCode())) continue;
                    String functionType = function.getType();
                    // Only type "2" functions count here, mirroring the type "2" role filter
                    // above.
                    if (Objects.equals(functionType, "2")) {
                        String code = function.getCode();
                        permissions.add(code);
                    }

                }

            }
        }

        return permissions;

    }
}
