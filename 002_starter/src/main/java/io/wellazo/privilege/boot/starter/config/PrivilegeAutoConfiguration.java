package io.wellazo.privilege.boot.starter.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
* 扫描权限模块的组件
*/

@Configuration
@ComponentScan(value = {"io.wellazo.privilege"})
public class PrivilegeAutoConfiguration {

}
