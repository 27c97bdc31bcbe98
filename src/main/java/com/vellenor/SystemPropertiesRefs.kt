package com.vellenor

object SystemPropertiesRefs : BaseServiceRef("android.os.SystemProperties", false) {
    private val getMethod: EasyReflect.ReflectMethod<String>? = staticMethod("get", String::class.java)

    fun propertyGetter() = getMethod
}
