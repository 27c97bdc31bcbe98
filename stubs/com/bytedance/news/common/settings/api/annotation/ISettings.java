// Stand-in for the settings library's ISettings (not served by any registry): the marker of a
// settings interface.
package com.bytedance.news.common.settings.api.annotation;

public interface ISettings {
}
