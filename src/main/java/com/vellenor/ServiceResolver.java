package com.vellenor;

public interface ServiceResolver {

    boolean supports(Class<?> clazz);

    MessageInfoFactory2 resolve(final Class<?> aClass);
}
