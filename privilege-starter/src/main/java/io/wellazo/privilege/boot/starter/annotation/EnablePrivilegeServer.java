package io.wellazo.privilege.boot.starter.annotation;

import io.wellazo.privilege.boot.starter.config.PrivilegeAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 用于开启privilegeServer
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(PrivilegeAutoConfiguration.class)
public @interface EnablePrivilegeServer {
}
