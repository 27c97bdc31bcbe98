/*
 * Reports whether a message class is handled and supplies its MessageInfo.
 */
package com.vellenor;

public interface ServiceResolver {

    boolean supports(Class<?> messageType);

    MessageInfo getMessageInfo(final Class<?> messageType);
}
