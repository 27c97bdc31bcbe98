// Stand-in for the settings library's InstanceCreator (not served by any registry).
package com.bytedance.news.common.settings.internal;

public interface InstanceCreator {
    <T> T create(Class<T> cls);
}
