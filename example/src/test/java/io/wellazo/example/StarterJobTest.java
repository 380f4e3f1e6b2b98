/*
 * Boots the example host with its class outside io.wellazo.privilege. It checks that the module's
 * auto-configuration and permission controller are present as beans and that the permission
 * endpoint answers.
 */
package io.wellazo.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import io.wellazo.privilege.boot.starter.config.PrivilegeAutoConfiguration;
import io.wellazo.privilege.permission.controller.PermissionController;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * {@code @EnablePrivilegeServer} on the host, outside io.wellazo.privilege, brings the module in.
 */
class StarterJobTest extends PrivilegeTestSupport {

    @Autowired
    ApplicationContext applicationContext;

    @Test
    void enablePrivilegeServerBringsTheModuleIntoTheHost() throws Exception {
        // Guards the premise: if the host sat inside that package, the bean checks below would
        // show nothing about how the module was brought in.
        assertFalse(ExampleApplication.class.getPackageName().startsWith("io.wellazo.privilege"));
        assertEquals(1, applicationContext.getBeansOfType(PrivilegeAutoConfiguration.class).size());
        assertEquals(1, applicationContext.getBeansOfType(PermissionController.class).size());
        // A form post for u1 is expected to come back empty.
        assertEquals(0, postForm("/permission/findPermissions", "userId", "u1").size());
    }
}
