package io.wellazo.join;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.context.ApplicationContext;
import org.springframework.util.ReflectionUtils;

/**
 * Stand-in for the framework's join template. It replaces each object property that holds an id
 * with the whole object, loaded by the bean that serves that type: a bean with a public
 * findOne(String) returning it. One level deep.
 */
public class JoinTemplate {

    private final ApplicationContext applicationContext;

    /** type served -> name of the bean serving it */
    private Map<Class<?>, String> servers;

    public JoinTemplate(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Joins one object, or each object of a collection.
     */
    public void joinQuery(Object object) {
        if (object instanceof Collection) {
            ((Collection<?>) object).forEach(this::joinOne);
        } else if (object != null) {
            joinOne(object);
        }
    }

    private void joinOne(Object object) {
        BeanWrapper bean = new BeanWrapperImpl(object);
        for (PropertyDescriptor property : bean.getPropertyDescriptors()) {
            String server = servers().get(property.getPropertyType());
            Object value = server == null ? null : bean.getPropertyValue(property.getName());
            Object id = value == null ? null : new BeanWrapperImpl(value).getPropertyValue("id");
            if (id == null || property.getWriteMethod() == null) {
                continue;
            }
            Object service = applicationContext.getBean(server);
            Method findOne = ReflectionUtils.findMethod(service.getClass(), "findOne", String.class);
            Object whole = ReflectionUtils.invokeMethod(findOne, service, id);
            if (whole != null) {
                bean.setPropertyValue(property.getName(), whole);
            }
        }
    }

    private synchronized Map<Class<?>, String> servers() {
        if (servers == null) {
            servers = new HashMap<>();
            for (String name : applicationContext.getBeanDefinitionNames()) {
                Class<?> type = applicationContext.getType(name);
                Method findOne = type == null ? null : ReflectionUtils.findMethod(type, "findOne", String.class);
                if (findOne != null && findOne.getReturnType() != Object.class) {
                    servers.put(findOne.getReturnType(), name);
                }
            }
        }
        return servers;
    }
}
