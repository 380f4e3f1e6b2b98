package io.wellazo.privilege.boot.starter.config;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
* 扫描权限模块的组件
* 并登记其 JPA 实体所在的包 (实体扫描)
*/

@Configuration
@ComponentScan(value = {"io.wellazo.privilege"})
@AutoConfigurationPackage(basePackages = {"io.wellazo.privilege"})
public class PrivilegeAutoConfiguration {

}
