package com.vellenor;

public interface ServiceResolver {

    boolean supports(Class<?> clazz);

    MessageInfo getMessageInfo(final Class<?> aClass);
}
