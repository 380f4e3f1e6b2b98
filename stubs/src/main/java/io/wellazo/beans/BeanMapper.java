package io.wellazo.beans;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.ClassUtils;

/**
 * Stand-in for the framework's bean mapper, between models and entities. It copies the non-null
 * properties of the same name, and joins an object property X on one side with a property XId
 * on the other through X's id (role and roleId).
 */
public class BeanMapper {

    public static <T> T map(Object source, Class<T> targetClass) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(targetClass);
        BeanWrapper from = new BeanWrapperImpl(source);
        BeanWrapper to = new BeanWrapperImpl(target);
        for (PropertyDescriptor property : to.getPropertyDescriptors()) {
            String name = property.getName();
            Class<?> type = property.getPropertyType();
            Object value = null;
            if (property.getWriteMethod() == null) {
                continue;
            } else if (from.isReadableProperty(name) && ClassUtils.isAssignable(type, from.getPropertyType(name))) {
                value = from.getPropertyValue(name);
            } else if (name.endsWith("Id") && from.isReadableProperty(name.substring(0, name.length() - 2))) {
                Object object = from.getPropertyValue(name.substring(0, name.length() - 2));
                value = object == null ? null : new BeanWrapperImpl(object).getPropertyValue("id");
            } else if (from.isReadableProperty(name + "Id") && BeanUtils.getPropertyDescriptor(type, "id") != null) {
                Object id = from.getPropertyValue(name + "Id");
                if (id != null) {
                    value = BeanUtils.instantiateClass(type);
                    new BeanWrapperImpl(value).setPropertyValue("id", id);
                }
            }
            if (value != null) {
                to.setPropertyValue(name, value);
            }
        }
        return target;
    }

    public static <T> List<T> mapList(List<?> sourceList, Class<T> targetClass) {
        if (sourceList == null) {
            return null;
        }
        List<T> targetList = new ArrayList<>();
        for (Object source : sourceList) {
            targetList.add(map(source, targetClass));
        }
        return targetList;
    }
}
