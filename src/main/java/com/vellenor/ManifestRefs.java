package com.vellenor;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public enum ManifestRefs {
    ACTIVITY_INFO;

    private final FieldAccessor2<ActivityInfo> field =
            EasyReflect.helper.wrapClassAndObject(Activity.class, null).findField("mActivityInfo");

    public final FieldAccessor2<ActivityInfo> getField() {
        return field;
    }
}
