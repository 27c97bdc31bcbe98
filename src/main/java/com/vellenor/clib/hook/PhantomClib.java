package com.vellenor.clib.hook;

import android.os.Build;

import com.vellenor.RuntimeRole;
import com.vellenor.clib.business.ExceptionCatcher;
import com.vellenor.clib.business.LoadSoFixer;
import com.vellenor.clib.business.ProxyInternalErrorFixer;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 由此进入Native的入口
 */
public final class PhantomClib {
    @com.vellenor.clib.hook.annotation.NativeBridge
    public static class NativeBridge {
        @com.vellenor.clib.hook.annotation.NativeBridge
        public static Method findMethod(String clsName, String methodName, String methodTypes, ClassLoader classLoader) {
            // Null means use this class's own loader.
            if (classLoader == null) {
                classLoader = NativeBridge.class.getClassLoader();
            }
            Method declaredMethod = null;
            try {
                Class<?>[] parameterTypes = parseParameterTypes(methodTypes, classLoader);
                Class<?> loadClass = classLoader.loadClass(clsName);
                // getMethod finds public methods, inherited ones included; when that fails,
                // getDeclaredMethod tries non-public methods declared on the class itself.
                try {
                    declaredMethod = loadClass.getMethod(methodName, parameterTypes);
                } catch (Throwable unused) {
                    declaredMethod = loadClass.getDeclaredMethod(methodName, parameterTypes);
                }
            } catch (Throwable ignored) {
            }
            // Null when the class, the types or the method cannot be resolved; every failure is
            // swallowed.
            return declaredMethod;
        }

        public static Class<?>[] parseParameterTypes(String paramTypes, ClassLoader classLoader) throws ClassNotFoundException {
            // Takes a JNI signature such as "(I[Ljava/lang/String;)V". A string of 3 chars or
            // fewer, which includes "()V", gives null and not an empty array, so lookup then runs
            // with null parameter types.
            if (paramTypes != null && paramTypes.length() > 3) {
                List arrayList = new ArrayList();
                // Returns null, not an empty array, for text without '(' or with no ')', and for
                // any unknown type char.
                if (paramTypes.charAt(0) != '(') {
                    return null;
                }
                int i = 1;
                while (i < paramTypes.length()) {
                    char charAt = paramTypes.charAt(i);
                    if (charAt == ')') {
                        Class<?>[] types = new Class[arrayList.size()];
                        return (Class[]) arrayList.toArray(types);
                    }
                    if (charAt == '[') {
                        // 跳过 '['，解析数组元素类型
                        i++;
                        // Only one level of array is handled: a second '[' is not a known type
                        // char, so "[[I" fails.
                        ParsedType parseType = parseType(paramTypes, i, classLoader);
                        if (parseType != null) {
                            i += parseType.length;
                            arrayList.add(Array.newInstance(parseType.type, 0).getClass());
                        } else {
                            return null;
                        }
                    } else {
                        ParsedType parsed = parseType(paramTypes, i, classLoader);
                        if (parsed != null) {
                            i += parsed.length;
                            arrayList.add(parsed.type);
                        } else {
                            return null;
                        }
                    }
                }
                return null;
            }
            return null;
        }

        /**
         * Returns the Class plus the number of chars it took: 1 for primitives, the full
         * "Lpkg/Name;" length for objects. Null means an unknown char or an unclosed class name.
         */
        public static ParsedType parseType(String str, int i, ClassLoader classLoader) throws ClassNotFoundException {
            char charAt = str.charAt(i);
            ParsedType parsedType = null;
            if (charAt != 'F') {
                if (charAt != 'L') {
                    if (charAt != 'S') {
                        if (charAt != 'Z') {
                            if (charAt != 'I') {
                                if (charAt != 'J') {
                                    switch (charAt) {
                                        case 'B':
                                            return new ParsedType(1, byte.class);
                                        case 'C':
                                            return new ParsedType(1, char.class);
                                        case 'D':
                                            return new ParsedType(1, double.class);
                                        default:
                                            return null;
                                    }
                                }
                                return new ParsedType(1, long.class);
                            }
                            return new ParsedType(1, int.class);
                        }
                        return new ParsedType(1, boolean.class);
                    }
                    return new ParsedType(1, short.class);
                }
                int i2 = i + 1;
                while (i2 < str.length() && str.charAt(i2) != ';') {
                    i2++;
                }
                Class<?> cls = null;
                String substring = i2 < str.length() ? str.substring(i, i2 + 1) : null;
                // "L;" holds no name, so a length of 2 or less is refused.
                if (substring == null || substring.length() <= 2) {
                    return null;
                }
                int length = substring.length();
                // "Ljava/lang/String;" becomes "java.lang.String"; throws ClassNotFoundException
                // when the loader cannot find it.
                cls = classLoader.loadClass(substring.substring(1, length - 1).replace('/', '.'));
                parsedType = new ParsedType(substring.length(), cls);
                return parsedType;
            }
            return new ParsedType(1, float.class);
        }

        public static native void init(ClassLoader classLoader);

        public static native void setSdkVersion(int i);

        public static class ParsedType {
            public int length;
            public Class<?> type;

            public ParsedType(int i, Class<?> cls) {
                this.length = i;
                this.type = cls;
            }
        }
    }

    public boolean initialized;

    public void initialize(RuntimeRole runtimeRole) {
        synchronized (this) {
            // Runs at most once for each instance, under its lock; when the library fails to load,
            // initialized stays false and a later call tries again.
            if (!initialized && loadNativeLibrary()) {
                // The SDK version is set before native init, on the native side's terms.
                NativeBridge.setSdkVersion(Build.VERSION.SDK_INT);
                NativeBridge.init(NativeBridge.class.getClassLoader());
                ExceptionCatcher.NativeBridge.INSTANCE.init();
                ExceptionCatcher.NativeBridge.INSTANCE.setCaughtCallback();
                // The extra fixers are installed only in the game process.
                if (runtimeRole == RuntimeRole.GAME) {
                    LoadSoFixer.Companion.install();
                    ProxyInternalErrorFixer.Companion.install();
                }
                initialized = true;
            }
        }
    }

    public final boolean loadNativeLibrary() {
        boolean ret;
        try {
            System.loadLibrary("phantom");
            ret = true;
        } catch (Throwable unused) {
            ret = false;
        }
        return ret;
    }
}
