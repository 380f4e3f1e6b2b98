/*
 * Gives a user the system default role by looking it up through roleService and failing with an
 * exception when none is returned.
 */
package io.wellazo.privilege.role.service;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.privilege.role.model.Role;
import io.wellazo.user.dmUser.service.UserRoleService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户角色服务实现
 */
@Service
public class UserRoleServiceImpl implements UserRoleService {

    @Autowired
    RoleService roleService;

    @Autowired
    RoleUserService roleUserService;

    @Override
    public void createSystemDefaultRoles(String userId) {
        Role defaultRoles = roleService.findSystemDefaultRoles();
        if (defaultRoles == null){
            throw new ApplicationException("获取系统默认角色失败。");
        }
        // createRoleWithUserIds first removes all of the user's existing role links, and it
        // accepts comma-separated user ids.
        roleUserService.createRoleWithUserIds(defaultRoles.getId(), userId);
    }
}
