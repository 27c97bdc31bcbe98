// Stand-in for the settings library's Storage (not served by any registry): the kept values of
// one settings interface.
package com.bytedance.news.common.settings.api;

public interface Storage {
    boolean contains(String key);

    int getInt(String key);

    void putInt(String key, int value);

    void apply();
}
