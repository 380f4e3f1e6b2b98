package io.wellazo.stubs;

import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.join.JoinTemplate;
import io.wellazo.user.directory.service.UserDirService;
import io.wellazo.user.dmUser.service.DmUserService;
import io.wellazo.user.user.service.UserService;
import io.wellazo.user.usergroup.service.UserGroupService;
import io.wellazo.user.usergroup.service.UserGroupUserService;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * Stand-in wiring: registers the stand-ins of the framework and of the user module as beans of the host
 * application (through META-INF/spring.factories).
 */
@Configuration
@Import({JpaTemplate.class, JoinTemplate.class, UserService.class, UserDirService.class, UserGroupService.class,
        UserGroupUserService.class, DmUserService.class})
public class StubsAutoConfiguration {
}
