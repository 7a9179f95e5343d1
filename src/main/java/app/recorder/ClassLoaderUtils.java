/*
 * Each failure becomes null: a missing class or member, denied access, or an exception inside the
 * target. A null result therefore never tells which step failed. The lookups search fields and
 * no-argument methods from the given class up through its superclasses, and the read and call
 * helpers build on those searches. forName, loadClass, getFieldValue and callMethod only forward
 * to the other methods.
 */
package app.recorder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers for reading framework internals. Every method returns null instead of
 * throwing.
 */
public class ClassLoaderUtils {

    public static Class<?> findClass(String name) {
        try {
            // The one-argument form also runs the class's static initializer. A failure there is
            // caught below as a Throwable, just like a class that is missing.
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Class<?> forName(String name) {
        return findClass(name);
    }

    public static Class<?> loadClass(String name) {
        return findClass(name);
    }

    /** The field of that name declared by the class or one of its superclasses, made accessible. */
    public static Field findField(String name, Class<?> type) {
        // Walks from the class up to Object, and the nearest declaration wins, so a subclass field
        // hides a superclass field of the same name. Interfaces are not searched, and a null type
        // returns null at once.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /** The value of the named field of the object, searching its superclasses. */
    public static Object getField(String name, Object object) {
        if (object == null) {
            return null;
        }
        try {
            Field field = findField(name, object.getClass());
            // For a static field the passed object is ignored, so any instance returns the same
            // value.
            return field == null ? null : field.get(object);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object getFieldValue(String name, Object object) {
        return getField(name, object);
    }

    /** The no-argument method of that name declared by the class or a superclass, made accessible. */
    public static Method getMethod(String name, Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                // Only a method with no parameters matches, so overloads that take arguments are
                // never found.
                Method method = c.getDeclaredMethod(name);
                method.setAccessible(true);
                return method;
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /** Calls the no-argument method of that name on the object and returns its result. */
    public static Object invokeMethod(Object object, String name) {
        if (object == null) {
            return null;
        }
        try {
            Method method = getMethod(name, object.getClass());
            // null also comes back for a void method or one that returns null, so callers cannot
            // tell either case from a failure. Primitive results arrive boxed.
            return method == null ? null : method.invoke(object);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object callMethod(Object object, String name) {
        return invokeMethod(object, name);
    }
}
