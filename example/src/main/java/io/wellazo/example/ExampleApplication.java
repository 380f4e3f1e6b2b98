/*
 * Boots the host through Spring Boot; the test classes in this package start this same context and
 * call the privilege routes it enables.
 */
package io.wellazo.example;

import io.wellazo.privilege.boot.starter.annotation.EnablePrivilegeServer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例宿主应用: 通过 @EnablePrivilegeServer 开启权限模块
 */
@SpringBootApplication
@EnablePrivilegeServer
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
