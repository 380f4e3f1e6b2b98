/*
 * Manages domain-scoped roles. Each dm role row points to a role that RoleService creates or
 * clones, and DmRoleDao stores the row, while DmRoleUserService keeps the user bindings.
 * createDmRole builds one new custom role. initDmRoles and initPatchDmRole clone every type "2"
 * project role into a domain, tag each clone with its template's businessType, and bind users to
 * the admin or default clones. Reads map entities to models with BeanMapper and then let
 * JoinTemplate fill the linked objects. Deletion removes bindings first, then the dm role row,
 * then its role.
 */
package io.wellazo.privilege.dmRole.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.join.JoinTemplate;
import io.wellazo.privilege.dmRole.dao.DmRoleDao;
import io.wellazo.privilege.dmRole.entity.DmRoleEntity;
import io.wellazo.privilege.dmRole.model.DmRole;
import io.wellazo.privilege.dmRole.model.DmRoleQuery;
import io.wellazo.privilege.dmRole.model.DmRoleUser;
import io.wellazo.privilege.dmRole.model.DmRoleUserQuery;
import io.wellazo.privilege.role.model.PatchUser;
import io.wellazo.privilege.role.model.Role;
import io.wellazo.privilege.role.model.RoleQuery;
import io.wellazo.privilege.role.service.RoleFunctionService;
import io.wellazo.privilege.role.service.RoleService;
import io.wellazo.privilege.role.service.RoleUserService;
import io.wellazo.user.dmUser.model.DmUser;
import io.wellazo.user.dmUser.service.DmUserService;
import io.wellazo.user.user.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DmRoleServiceImpl implements DmRoleService {


    @Autowired
    DmRoleDao dmRoleDao;

    @Autowired
    JoinTemplate joinTemplate;

    @Autowired
    RoleService roleService;

    @Autowired
    RoleFunctionService roleFunctionService;

    @Autowired
    RoleUserService roleUserService;

    @Autowired
    DmRoleUserService dmRoleUserService;

    @Autowired
    DmUserService dmUserService;

    /**
     * The incoming role is forced to scope 2, type "2" and group "custom" before RoleService
     * creates it. The dm role row stores only the domain and the new role id, so other fields of
     * the passed DmRole are not persisted. Returns the dm role id from the DAO.
     */
    @Override
    public String createDmRole(@NotNull @Valid DmRole dmRole) {
        // 创建公共角色的角色
        Role newRole = dmRole.getRole();
        newRole.setScope(2);//应用域用户角色
        newRole.setType("2");
        newRole.setGroup("custom");
        String roleId = roleService.createRole(newRole);

        //创建dm角色
        DmRole newDmRole = new DmRole();
        newDmRole.setDomainId(dmRole.getDomainId());
        Role role = new Role();
        role.setId(roleId);
        newDmRole.setRole(role);
        DmRoleEntity dmRoleEntity = BeanMapper.map(newDmRole, DmRoleEntity.class);
        return dmRoleDao.createDmRole(dmRoleEntity);
    }

    /**
     * Binds userId to the domain's default dm role only when the query finds exactly one. With
     * none or several, nothing is bound and no error is raised.
     */
    @Override
    public void createDefaultRole(String userId,String domainId){
        //查询默认角色
        DmRoleQuery dmRoleQuery = new DmRoleQuery();
        dmRoleQuery.setDomainId(domainId);
        dmRoleQuery.setDefaultRole(1);
        List<DmRole> dmRoleList = findDmRoleList(dmRoleQuery);
        if (dmRoleList.size() == 1){
            DmRole dmRole = dmRoleList.get(0);
            //绑定人
            DmRoleUser dmRoleUser = new DmRoleUser();
            dmRoleUser.setDomainId(domainId);
            dmRoleUser.setUserId(userId);
            dmRoleUser.setDmRole(dmRole);
            dmRoleUserService.createDmRoleUser(dmRoleUser);
        }
    }

    /**
     * Unlike createDmRole, this stores the given DmRole as mapped and creates no role first, so
     * its role id must already exist.
     */
    public String saveDmRole(@NotNull @Valid DmRole dmRole) {
        DmRoleEntity dmRoleEntity = BeanMapper.map(dmRole, DmRoleEntity.class);
        return dmRoleDao.createDmRole(dmRoleEntity);
    }

    @Override
    public void updateDmRole(@NotNull @Valid DmRole dmRole) {
        DmRoleEntity dmRoleEntity = BeanMapper.map(dmRole, DmRoleEntity.class);
        dmRoleDao.updateDmRole(dmRoleEntity);
    }

    @Override
    public void deleteDmRole(@NotNull String id) {
        // Loads through findDmRole so the joined role is available; its id is read only after the
        // dm role row is gone.
        DmRole dmRole = findDmRole(id);

        // A dm role with no businessType can be deleted. Any value above 0, such as 1 for the
        // admin role made in initDmRoles, cannot.
        Integer businessType = dmRole.getBusinessType();
        if (businessType != null && businessType > 0){
            throw new ApplicationException(5000,"当前项目域角色为管理类型属性,不可删除");
        }
        //删除dm_role_user
        DmRoleUserQuery dmRoleUserQuery = new DmRoleUserQuery();
        dmRoleUserQuery.setDmRoleId(id);
        // Bindings are removed first, each by its own id, so no dm_role_user row is left pointing
        // at a deleted dm role.
        for (DmRoleUser dmRoleUser : dmRoleUserService.findDmRoleUserList(dmRoleUserQuery)) {
            dmRoleUserService.deleteDmRoleUser(dmRoleUser.getId());
        }

        //删除role_function
        roleFunctionService.deleteRoleFunctionByRoleId(id);

        dmRoleDao.deleteDmRole(id);
        // The role id comes from the object loaded at the start, because the row it came from was
        // just deleted.
        String roleId = dmRole.getRole().getId();
        roleService.deleteRole(roleId);
    }

    /**
     * Returns the mapped model without a join, so linked objects hold only what the entity
     * carries; findDmRole adds the join.
     */
    public DmRole findOne(String id) {
        DmRoleEntity dmRoleEntity = dmRoleDao.findDmRole(id);
        DmRole dmRole = BeanMapper.map(dmRoleEntity, DmRole.class);
        return dmRole;
    }

    /**
     * Batch lookup by ids, also without the join.
     */
    public List<DmRole> findList(List<String> idList) {
        List<DmRoleEntity> dmRoleEntityList = dmRoleDao.findDmRoleList(idList);
        List<DmRole> dmRoleList =  BeanMapper.mapList(dmRoleEntityList,DmRole.class);
        return dmRoleList;
    }

    @Override
    public DmRole findDmRole(@NotNull String id) {
        DmRole dmRole = findOne(id);
        joinTemplate.joinQuery(dmRole);

        return dmRole;
    }

    @Override
    public List<DmRole> findAllDmRole() {
        List<DmRoleEntity> dmRoleEntityList = dmRoleDao.findAllDmRole();
        List<DmRole> dmRoleList =  BeanMapper.mapList(dmRoleEntityList,DmRole.class);
        joinTemplate.joinQuery(dmRoleList);
        return dmRoleList;
    }

    @Override
    public List<DmRole> findDmRoleList(DmRoleQuery dmRoleQuery) {
        List<DmRoleEntity> dmRoleEntityList = dmRoleDao.findDmRoleList(dmRoleQuery);
        List<DmRole> dmRoleList =  BeanMapper.mapList(dmRoleEntityList,DmRole.class);
        joinTemplate.joinQuery(dmRoleList);
        return dmRoleList;
    }

    /**
     * Maps and joins the page's rows, then rebuilds a Pagination that keeps the DAO's paging data
     * with the model list.
     */
    public Pagination<DmRole> findDmRolePage(DmRoleQuery dmRoleQuery) {
        Pagination<DmRoleEntity> pagination = dmRoleDao.findDmRolePage(dmRoleQuery);
        List<DmRole> dmRoleList =  BeanMapper.mapList(pagination.getDataList(),DmRole.class);
        joinTemplate.joinQuery(dmRoleList);
        return PaginationBuilder.build(pagination,dmRoleList);
    }

    /**
     * Uses the same query as findDmRolePage, but each dm role also gets its bindings. That is one
     * findDmRoleUserList call per role, so a page of n roles costs n extra lookups. A null result
     * becomes an empty list so callers can iterate.
     */
    @Override
    public Pagination<DmRole> findAllDmRolePage(DmRoleQuery dmRoleQuery) {
        Pagination<DmRoleEntity> pagination = dmRoleDao.findDmRolePage(dmRoleQuery);
        List<DmRole> dmRoleList =  BeanMapper.mapList(pagination.getDataList(),DmRole.class);

        for (DmRole dmRole : dmRoleList) {
            String id = dmRole.getId();
            DmRoleUserQuery dmRoleUserQuery = new DmRoleUserQuery();
            dmRoleUserQuery.setDmRoleId(id);
            List<DmRoleUser> dmRoleUserList = dmRoleUserService.findDmRoleUserList(dmRoleUserQuery);
            if (dmRoleUserList == null){
                dmRoleUserList = new ArrayList<>();
            }
            dmRole.setDmRoleUserList(dmRoleUserList);
        }

        joinTemplate.joinQuery(dmRoleList);
        return PaginationBuilder.build(pagination,dmRoleList);
    }

    /**
     * Clones each type "2" project role into the domain under bgroup. It then registers every
     * PatchUser as a domain user and binds them. Admins go to all clones whose template has
     * businessType 1, others to all clones whose template has defaultRole 1. Example: templates A
     * (businessType 1) and B (defaultRole 1) give adminIds [A'] and projectIds [B']. An admin user
     * is bound only to A', a plain user only to B'.
     */
    public void initPatchDmRole(String domainId,List<PatchUser> users,String bgroup) {

        RoleQuery roleQuery = new RoleQuery();
        roleQuery.setType("2");
        List<Role> roleList = roleService.findAllProjectRoleList(roleQuery);

        // Returning here, before the user loop, means no domain users are created when there are
        // no templates.
        if (roleList == null || roleList.size() == 0){
            return;
        }
        List<String> adminIds = new ArrayList<>();
        List<String> projectIds = new ArrayList<>();
        for (Role role : roleList) {
            //克隆角色
            String newRoleId = roleService.cloneRole(role.getId(),bgroup);
            //创建dm角色
            DmRole dmRole = new DmRole();
            dmRole.setRole(new Role().setId(newRoleId));
            dmRole.setDomainId(domainId);
            dmRole.setBusinessType(role.getBusinessType());
            DmRoleEntity dmRoleEntity = BeanMapper.map(dmRole, DmRoleEntity.class);
            String dmRoleId = dmRoleDao.createDmRole(dmRoleEntity);

            if (Objects.equals(role.getBusinessType(), 1)){
                //管理员角色
                adminIds.add(dmRoleId);
            }
            if (Objects.equals(role.getDefaultRole(), 1)){
                //默认角色
                projectIds.add(dmRoleId);
            }
        }

        // One DmRoleUser, and one DmRole per user, are reused across calls. This relies on
        // createDmRoleUser reading their id and userId during the call, before the next iteration
        // overwrites them.
        DmRoleUser dmRoleUser = new DmRoleUser();
        dmRoleUser.setDomainId(domainId);

        //批量绑定用户和角色
        for (PatchUser patchUser : users) {
            DmRole dmRole = new DmRole();
            DmUser dmUser = new DmUser();
            dmUser.setDomainId(domainId);
            User user = new User();
            user.setId(patchUser.getId());
            dmUser.setUser(user);
            dmUserService.createDmUserNOLinkRole(dmUser);

            boolean isAdminRole = patchUser.getAdminRole();
            if (isAdminRole){
                adminIds.forEach((id) -> {
                    dmRole.setId(id);
                    dmRoleUser.setDmRole(dmRole);
                    dmRoleUser.setUserId(patchUser.getId());
                    dmRoleUserService.createDmRoleUser(dmRoleUser);
                });
            }else {
                projectIds.forEach((id) -> {
                    dmRole.setId(id);
                    dmRoleUser.setDmRole(dmRole);
                    dmRoleUser.setUserId(patchUser.getId());
                    dmRoleUserService.createDmRoleUser(dmRoleUser);
                });
            }
        }
    }

    /**
     * Same cloning as initPatchDmRole but for a single user. The user is added to the domain
     * before any cloning and is bound only to clones with businessType 1; default clones get no
     * binding here.
     */
    @Override
    public void initDmRoles(String domainId,String userId,String bgroup) {

        RoleQuery roleQuery = new RoleQuery();
        roleQuery.setType("2");
        List<Role> roleList = roleService.findAllProjectRoleList(roleQuery);

        if (roleList == null || roleList.size() == 0){
            return;
        }

        //补充用户
        DmUser dmUser = new DmUser();
        dmUser.setDomainId(domainId);
        User user = new User();
        user.setId(userId);
        dmUser.setUser(user);
        // Adds the user to the domain without role links; the admin binding is made in the loop
        // below.
        dmUserService.createDmUserNOLinkRole(dmUser);

        for (Role role : roleList) {
            Integer businessType = role.getBusinessType();
            //克隆角色
            String newRoleId = roleService.cloneRole(role.getId(),bgroup);

            //创建dm角色
            DmRole dmRole = new DmRole();
            dmRole.setRole(new Role().setId(newRoleId));
            dmRole.setDomainId(domainId);
            dmRole.setBusinessType(businessType);
            DmRoleEntity dmRoleEntity = BeanMapper.map(dmRole, DmRoleEntity.class);
            String dmRoleId = dmRoleDao.createDmRole(dmRoleEntity);
            // Every clone with businessType 1 is bound to userId.
            //绑定人
            if (Objects.equals(businessType, 1)){
                //管理员绑定人员
                DmRoleUser dmRoleUser = new DmRoleUser();
                dmRoleUser.setDomainId(domainId);
                // The dm role's id is set only now, so the binding points at the row just created.
                dmRole.setId(dmRoleId);
                dmRoleUser.setDmRole(dmRole);
                dmRoleUser.setUserId(userId);
                dmRoleUserService.createDmRoleUser(dmRoleUser);
            }
        }
    }

    /**
     * Deletes each dm role of the domain through deleteDmRole. The first one with a positive
     * businessType throws and ends the loop, so roles handled before it stay deleted.
     */
    @Override
    public void deleteDmRoles(String domainId) {

        DmRoleQuery dmRoleQuery = new DmRoleQuery();
        dmRoleQuery.setDomainId(domainId);
        List<DmRole> dmRoleList = findDmRoleList(dmRoleQuery);

        if (dmRoleList == null || dmRoleList.size() == 0){
            return;
        }

        for (DmRole dmRole : dmRoleList) {
            deleteDmRole(dmRole.getId());
        }
    }

    /**
     * Only scope 2 roles can be made default. The passed dm role must carry its joined Role, since
     * scope, type and the role to update are all read from it.
     */
    @Override
    public void setDefaultRole(DmRole dmRole){
        Integer scope = dmRole.getRole().getScope();
        if (scope != 2){
            throw new ApplicationException(5000,"系统和项目角色不可设置默认");
        }

        String type = dmRole.getRole().getType();

        // The query covers the default roles of this type in the dm role's domain only. This
        // leaves at most one default per type in each domain.
        DmRoleQuery dmRoleQuery = new DmRoleQuery();
        dmRoleQuery.setDefaultRole(1);
        dmRoleQuery.setDomainId(dmRole.getDomainId());
        List<DmRole> dmRoleList = findDmRoleList(dmRoleQuery);
        if (dmRoleList.size() > 0){
            // Clearing runs before the new flag is set, so if the given role was already the
            // default it is cleared here and set again below.
            for (DmRole dmRoleItem : dmRoleList) {
                Role item = dmRoleItem.getRole();
                if (!Objects.equals(item.getType(), type)) continue;
                item.setDefaultRole(0);
                roleService.updateRole(item);
            }
        }
        Role role = dmRole.getRole();
        role.setDefaultRole(1);
        roleService.updateRole(role);
    }

    /**
     * Returns the dm roles the user holds in the domain, with the join applied.
     */
    @Override
    public List<DmRole> findDmUserWithDomainId(@NotNull String userId,@NotNull String domainId){
        List<DmRoleEntity> dmRoleEntityList = dmRoleDao.findDmUserWithDomainIdDao(userId, domainId);
        List<DmRole> dmRoleList =  BeanMapper.mapList(dmRoleEntityList,DmRole.class);
        joinTemplate.joinQuery(dmRoleList);
        return dmRoleList;
    }

    /**
     * Unlike deleteDmRoles, this ignores businessType and removes every dm role of the domain. It
     * calls deleteProjectForRole for each underlying role instead of deleteRole, and finally
     * removes all domain users.
     */
    public void deleteDmRoleByDomainId(String domainId) {

        DmRoleQuery dmRoleQuery = new DmRoleQuery();
        dmRoleQuery.setDomainId(domainId);
        List<DmRole> dmRoleList = findDmRoleList(dmRoleQuery);
        for (DmRole dmRole : dmRoleList) {
            String id = dmRole.getId();
            // The role id is read before the dm role row is deleted below.
            String roleId = dmRole.getRole().getId();

            //删除dm_role_user
            DmRoleUserQuery dmRoleUserQuery = new DmRoleUserQuery();
            dmRoleUserQuery.setDmRoleId(id);
            for (DmRoleUser dmRoleUser : dmRoleUserService.findDmRoleUserList(dmRoleUserQuery)) {
                dmRoleUserService.deleteDmRoleUser(dmRoleUser.getId());
            }
            //删除role_function
            roleFunctionService.deleteRoleFunctionByRoleId(id);
            dmRoleDao.deleteDmRole(id);

            roleService.deleteProjectForRole(roleId);
        }

        dmUserService.deleteDmUserByDomainId(domainId);
    }



}
