/*
 * Wraps Java reflection for lookups, instantiation, method calls and field writes. Most failures
 * are printed or logged and returned as null or false rather than thrown; only setField raises a
 * checked ReflectException. The boolean z picks the mode. With true it uses public lookup
 * (getField, getMethod, including inherited public members) and leaves accessibility alone. With
 * false it uses getDeclared* on the class itself and calls setAccessible(true) before use. Each
 * overload without z passes true.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {

    public static class ReflectException extends Exception {
        public ReflectException(String str) {
            super(str);
        }
    }

    /**
     * Returns null for a missing class after logging through LogUtil.debug; other errors, such as
     * linkage errors, still propagate.
     */
    public static Class<?> classForName(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            LogUtil.debug(e.toString(), new Object[0]);
            return null;
        }
    }

    /**
     * Needs an accessible no-argument constructor; an exception thrown by the constructor itself
     * is not caught by these clauses.
     */
    public static Object newInstance(Class<?> cls) {
        if (cls != null) {
            try {
                return cls.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null obj returns null, so static methods cannot be called here. Null is also returned when
     * the invoked method throws or access fails, so a null result cannot be told apart from a
     * method that returns null or void.
     */
    public static Object invokeMethod(Object obj, Method method, boolean z, Object... objArr) {
        if (obj != null && method != null) {
            try {
                if (!(z || method.isAccessible())) {
                    method.setAccessible(true);
                }
                return method.invoke(obj, objArr);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    public static Object invokeMethod(Object obj, Method method, Object... objArr) {
        return invokeMethod(obj, method, true, objArr);
    }

    public static Field getField(Class<?> cls, String str) {
        return getField(cls, str, true);
    }

    /**
     * With z true, getField finds public fields of cls and its supertypes; with false,
     * getDeclaredField finds a field of any access declared on cls only. A null or empty name
     * returns null.
     */
    public static Field getField(Class<?> cls, String str, boolean z) {
        if (cls != null && !TextUtils.isEmpty(str)) {
            try {
                return z ? cls.getField(str) : cls.getDeclaredField(str);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Method getMethod(Class<?> cls, String str, boolean z, Class<?>... clsArr) {
        if (cls != null && !TextUtils.isEmpty(str)) {
            try {
                return z ? cls.getMethod(str, clsArr) : cls.getDeclaredMethod(str, clsArr);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Method getMethod(Class<?> cls, String str, Class<?>... clsArr) {
        return getMethod(cls, str, true, clsArr);
    }

    /**
     * The same z drives both lookup and access. This throws when no field is found or when
     * setFieldValue returns false, so it never returns false.
     */
    public static boolean setField(Class<?> cls, String str, Object obj, boolean z, Object obj2) throws ReflectException {
        Field field = getField(cls, str, z);
        if (field == null) {
            throw new ReflectException(Base64DecryptUtils.decrypt(new byte[0],26));
        } else if (setFieldValue(field, obj, z, obj2)) {
            return true;
        } else {
            throw new ReflectException(HexDecryptUtils.decrypt(new byte[0],217));
        }
    }

    public static boolean setFieldValue(Field field, Object obj, Object obj2) {
        return setFieldValue(field, obj, true, obj2);
    }

    /**
     * A null target returns false, so static fields cannot be set through this method. A wrong
     * target or value type makes field.set throw IllegalArgumentException, which is not caught.
     */
    public static boolean setFieldValue(Field field, Object obj, boolean z, Object obj2) {
        if (field == null || obj == null) {
            return false;
        }
        try {
            if (!(z || field.isAccessible())) {
                field.setAccessible(true);
            }
            field.set(obj, obj2);
            return true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
    }
}
