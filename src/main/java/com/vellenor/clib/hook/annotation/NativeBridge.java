package com.vellenor.clib.hook.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime, so native code or reflection can see the mark on types, fields and methods.
 */
@Retention(RetentionPolicy.RUNTIME)
// 设置为运行时期间
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
public @interface NativeBridge {
    // 可以是类、接口
    // 也可以是属性、方法
}
