/*
 * Marker annotation with no members, retained at runtime and applicable to fields, methods and
 * type declarations.
 */
package com.vellenor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
public @interface NEJ2CProtect {
}
