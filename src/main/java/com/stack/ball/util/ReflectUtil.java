/*
 * Looks up a declared method by name and parameter types, makes it accessible and returns it, or
 * null if none is found. findMethod walks from the object's class up through each superclass, so
 * inherited private methods are found. The first match returned is the most derived one.
 */
package com.stack.ball.util;

import java.lang.reflect.Method;

public class ReflectUtil {
    public static Method findMethod(Object object, String name,
                                    Class<?>... parameterTypes) {
        for (Class cls = object.getClass();
             cls != null; cls = cls.getSuperclass()) {
            try {
                Method declaredMethod = cls.getDeclaredMethod(name, parameterTypes);
                if (!declaredMethod.isAccessible()) {
                    declaredMethod.setAccessible(true);
                }
                return declaredMethod;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static Method findMethodByClassName(String clazzName, String name, Class<?>...
            parameters) {
        try {
            // Only the named class is searched, not its superclasses.
            Class<?> clz = Class.forName(clazzName);
           Method method= clz.getDeclaredMethod(name,parameters);
           if(!method.isAccessible()){
               method.setAccessible(true);
           }
           return method;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
