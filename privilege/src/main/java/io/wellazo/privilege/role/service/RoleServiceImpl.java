/*
 * Manages roles by mapping between Role and RoleEntity with BeanMapper and storing them through
 * RoleDao. It coordinates with RoleFunctionService and RoleUserService so that deleting a role
 * also removes its function bindings and its user bindings. It also clones a role together with
 * its function bindings, and moves the default flag among scope-1 roles of one type. It attaches
 * user lists to a page of roles, and picks a role from the system group.
 */
package io.wellazo.privilege.role.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.privilege.role.dao.RoleDao;
import io.wellazo.privilege.role.entity.RoleEntity;
import io.wellazo.privilege.role.model.Role;
import io.wellazo.privilege.role.model.RoleFunction;
import io.wellazo.privilege.role.model.RoleFunctionQuery;
import io.wellazo.privilege.role.model.RoleQuery;
import io.wellazo.privilege.role.model.RoleUser;
import io.wellazo.privilege.role.model.RoleUserQuery;
import io.wellazo.rpc.annotation.Exporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Exporter
public class RoleServiceImpl implements RoleService {

    @Autowired
    RoleDao  roleDao;

    @Autowired
    RoleFunctionService roleFunctionService;

    @Autowired
    RoleUserService roleUserService;

    @Override
    public String createRole(@NotNull @Valid Role role) {
        RoleEntity roleEntity =BeanMapper.map(role, RoleEntity.class);
        return roleDao.createRole(roleEntity);
    }

    @Override
    public void updateRole(@NotNull @Valid Role role) {
        RoleEntity roleEntity =BeanMapper.map(role, RoleEntity.class);
        roleDao.updateRole(roleEntity);
    }

    @Override
    public void deleteRole(@NotNull String id) {

        // The role is loaded before anything is deleted, so its businessType can be checked first.
        Role role = findOne(id);
        Integer businessType = role.getBusinessType();
        // Any positive businessType blocks deletion with error code 5000, while null or 0 allows
        // it. For example, businessType 2 throws before any row is removed.
        if (businessType != null && businessType > 0){
            throw new ApplicationException(5000,"当前角色管理类型属性,不可删除");
        }
        // The role row is removed first, then its function bindings and user bindings, each
        // deleted by roleId.
        roleDao.deleteRole(id);

        //角色关联的权限
        roleFunctionService.deleteRoleFunctionByRoleId(id);
        //项目角色关联用户
        roleUserService.deleteRoleUserByRoleId(id);

    }

    /**
     * Unlike deleteRole, this method does no businessType check, so the role and its bindings are
     * deleted without condition.
     */
    @Override
    public void deleteProjectForRole(@NotNull String id) {
        //删除角色
        roleDao.deleteRole(id);
        //角色关联的权限
        roleFunctionService.deleteRoleFunctionByRoleId(id);
        //项目角色关联用户
        roleUserService.deleteRoleUserByRoleId(id);
    }

    /**
     * Shared lookup used by deleteRole and findRole; it is not part of the overridden interface
     * methods.
     */
    public Role findOne(String id){
        RoleEntity roleEntity = roleDao.findRole(id);
        return BeanMapper.map(roleEntity,Role.class);
    }

    @Override
    public List<Role> findList(List<String> idList) {

        List<RoleEntity> roleEntityList = roleDao.findRoleList(idList);
        return BeanMapper.mapList(roleEntityList,Role.class);
    }

    @Override
    public Role findRole(@NotNull String id) {
        return findOne(id);
    }

    @Override
    public List<Role> findAllRole() {
        List<RoleEntity> roleEntityList =roleDao.findAllRole();
        return BeanMapper.mapList(roleEntityList,Role.class);
    }

    @Override
    public List<Role> findRoleList(RoleQuery roleQuery) {
        List<RoleEntity> roleEntityList =roleDao.findRoleList(roleQuery);
        return BeanMapper.mapList(roleEntityList,Role.class);
    }

    @Override
    public List<Role> findAllProjectRoleList(RoleQuery roleQuery) {
        // The result depends only on the fixed SQL in RoleDao.findAllProjectRoleList.
        List<RoleEntity> roleEntityList =roleDao.findAllProjectRoleList();
        return BeanMapper.mapList(roleEntityList,Role.class);
    }

    /**
     * 获取系统角色
     * @param roleQuery roleQuery
     * @return Pagination<Role> role
     */
    public Pagination<Role> findRolePage(RoleQuery roleQuery) {
        Pagination<RoleEntity> pagination=  roleDao.findRolePage(roleQuery);
        List<Role>  roleList= BeanMapper.mapList(pagination.getDataList(),Role.class);
        return PaginationBuilder.build(pagination,roleList);
    }

    /**
     * 获取所有角色
     * @param roleQuery
     * @return
     */
    @Override
    public Pagination<Role> findAllRolePage(RoleQuery roleQuery) {
        // Fetches the page the same way findRolePage does, then adds each role's users.
        Pagination<RoleEntity> pagination=  roleDao.findRolePage(roleQuery);
        List<RoleEntity> roleEntityList = pagination.getDataList();

        List<Role>  roleList= BeanMapper.mapList(roleEntityList,Role.class);
        // Runs one user lookup per role on the page, so a page of 10 roles makes 10 extra roleUser
        // queries.
        for (Role role  : roleList) {
            String id = role.getId();
            RoleUserQuery roleUserQuery = new RoleUserQuery();
            roleUserQuery.setRoleId(id);
            List<RoleUser> roleUserList = roleUserService.findRoleUserList(roleUserQuery);
            // A null result is replaced by an empty list, so every role on the page carries a
            // non-null roleUserList.
            if (roleUserList == null){ roleUserList = new ArrayList<>();}
            role.setRoleUserList(roleUserList);
        }

        return PaginationBuilder.build(pagination,roleList);
    }

    /**
     * 查询项目的空闲角色
     * @param roleQuery
     * @return
     */

    @Override
    public Pagination<Role> findAllProjectRolePage(RoleQuery roleQuery) {
        Pagination<RoleEntity> pagination=  roleDao.findAllProjectRolePage(roleQuery);
        List<Role>  roleList= BeanMapper.mapList(pagination.getDataList(),Role.class);
        return PaginationBuilder.build(pagination,roleList);
    }

    /**
     * 克隆权限组
     * @param id   roleId
     * @param bgroup prjGrp
     * @return string
     */
    @Override
    public String cloneRole(String id,String bgroup){
        // The source role is loaded by id; its id is then used to find the function bindings to
        // copy.
        Role role = findRole(id);
        String  roleId = role.getId();

        Role  newRole =new Role();
        // The copy always gets scope 2, whatever the source's scope is. Its id is left unset, so
        // createRole generates a new one.
        newRole.setScope(2);
        newRole.setGroup(role.getGroup());
        newRole.setDefaultRole(role.getDefaultRole());
        newRole.setType(role.getType());
        newRole.setName(role.getName());
        newRole.setDesc(role.getDesc());
        newRole.setBusinessType(role.getBusinessType());

        String newRoleId = createRole(newRole);
        // The new id is stored on newRole so the bindings copied below point at the new role.
        newRole.setId(newRoleId);

        //查询系统角色的权限功能
        RoleFunctionQuery  functionQuery = new RoleFunctionQuery();
        functionQuery.setRoleId(roleId);
        List<RoleFunction> roleFunctionList = roleFunctionService.findRoleFunctionList(functionQuery);
        // With a null or empty binding list, the new role is created without any functions.
        if (roleFunctionList != null &&  roleFunctionList.size() != 0){
            //克隆系统角色的权限功能
            for (RoleFunction  roleFunction : roleFunctionList) {
                // Clearing the id makes each copy get its own generated key instead of carrying
                // the source binding's id. setRole then points the copy at the new role.
                roleFunction.setId(null);
                roleFunction.setRole(newRole);
                roleFunctionService.createRoleFunction(roleFunction);
            }
        }

        return newRoleId;
    }

    @Override
    public void setDefaultRole(Role role) {
        Integer scope = role.getScope();
        // Only roles with scope 1 can become the default; any other scope is rejected with error
        // code 5000.
        if (scope != 1){
            throw new ApplicationException(5000,"项目域的角色不可设置默认");
        }
        String type = role.getType();
        // This query looks for the current default roles of the same type. RoleDao.findRoleList
        // filters on name, group, type and defaultRole.
        RoleQuery roleQuery = new RoleQuery();
        roleQuery.setDefaultRole(1);
        roleQuery.setType(type);
        roleQuery.setScope(1);

        List<Role> roleList = findRoleList(roleQuery);
        if (roleList.size() > 0){
            for (Role item : roleList) {
                // Every current default of this type is cleared first. For example, if roles A and
                // B are both default, each is set to 0, and then the given role is set to 1.
                item.setDefaultRole(0);
                updateRole(item);
            }
        }
        role.setDefaultRole(1);
        // updateRole writes the whole role object the caller passed in, not only its defaultRole
        // field.
        updateRole(role);
    }


    /**
     * 查询系统初始角色
     * @return
     */
    @Override
    public Role findSystemDefaultRoles(){
        // Selects roles in group "system" with type "1".
        RoleQuery  roleQuery = new RoleQuery();
        roleQuery.setGroup("system");
        roleQuery.setType("1");
        List<Role> roleList = findRoleList(roleQuery);
        if (roleList != null && roleList.size() != 0){
            Role roleProject = new Role();
            for (Role role : roleList) {
                String id = role.getId();
                // The role with id "1" is skipped; the first other role in list order is copied,
                // and the loop stops there.
                boolean isAdmin = Objects.equals(id, "1");
                if (!isAdmin){
                    roleProject.setId(id);
                    roleProject.setGroup(role.getGroup());
                    roleProject.setName(role.getName());
                    roleProject.setType(role.getType());
                    roleProject.setScope(role.getScope());
                    roleProject.setDesc(role.getDesc());
                    break;
                }
            }
            // If every matching role has id "1", this returns a Role with no fields set; null is
            // returned only when nothing matches.
            return roleProject;
        }else {
            return null;
        }

    }


}
