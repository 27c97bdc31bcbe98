/*
 * Builds EasyReflect wrappers from a class, an object or a class name, and checks whether
 * parameter types match for reflective lookups. A class name that fails to load gives a wrapper
 * around UnitValue's class that carries the name as its object, instead of an exception.
 */
package com.vellenor

import java.lang.reflect.AccessibleObject

class ReflectUtils internal constructor() {

    fun wrapClassAndObject(theClass: Class<*>, obj: Any? = null): EasyReflect =
        EasyReflect(theClass, obj)

    fun wrapObject(obj: Any?): EasyReflect {
        // A Class is wrapped with no instance. A String is loaded as a class name with the default
        // loader. Any other value wraps its runtime class together with the instance, and null
        // throws.
        return if (obj is Class<*>) {
            wrapClassAndObject(obj, null)
        } else if (obj is String) {
            wrapClassName(obj, null)
        } else {
            wrapClassAndObject(obj!!.javaClass, obj)
        }
    }

    fun wrapClassName(className: String, classLoader: ClassLoader?): EasyReflect {
        return try {
            val clazz = if (classLoader == null) {
                Class.forName(className)
            } else {
                Class.forName(className, true, classLoader)
            }
            wrapClassAndObject(clazz, null)
        } catch (e: Exception) {
            EasyReflect(UnitValue::class.java, className)
        }
    }

    fun classesOf(vararg objs: Any?): Array<Class<*>> {
        if (objs.isEmpty()) return emptyArray()

        // Null arguments map to Void's class.
        return Array(objs.size) { i -> objs[i]?.javaClass ?: Void::class.java }
    }

    fun <T : AccessibleObject> makeAccessible(accessibleObject: T): T {
        if (!accessibleObject.isAccessible()) {
            accessibleObject.isAccessible = true
        }
        return accessibleObject
    }

    fun paramsMatch(requested: Array<Class<*>>, declared: Array<Class<*>>): Boolean {
        if (requested.size != declared.size) return false

        for (i in requested.indices) {
            val reqParamClazz = requested[i]
            val declParamClazz = declared[i]

            // The check is skipped only when the declared type is Void and the requested type is
            // not primitive. Otherwise both sides are unboxed and the requested type must be
            // assignable from the declared one. For example, requested Integer against declared
            // int becomes int against int and matches, while requested Number against declared int
            // fails.
            if (!declParamClazz.equals(Void::class.java) || reqParamClazz.isPrimitive()) {
                val primitiveReq = reqParamClazz.toPrimitive()
                val primitiveDecl = declParamClazz.toPrimitive()

                if (!primitiveReq.isAssignableFrom(primitiveDecl)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns the primitive class corresponding to this boxed class,
     * for example `int.class` for `Integer.class`; "void" maps to UnitValue.
     *
     * Returns this class itself if it is not a boxed primitive class.
     */
    fun Class<*>.toPrimitive(): Class<*> {
        return when (name) {
            "java.lang.Integer" -> Integer.TYPE
            "java.lang.Float" -> java.lang.Float.TYPE
            "java.lang.Short" -> java.lang.Short.TYPE
            "void" -> UnitValue::class.java
            "java.lang.Character" -> Character.TYPE
            "java.lang.Boolean" -> java.lang.Boolean.TYPE
            "java.lang.Byte" -> java.lang.Byte.TYPE
            "java.lang.Long" -> java.lang.Long.TYPE
            "java.lang.Double" -> java.lang.Double.TYPE
            else -> this
        }
    }
}
