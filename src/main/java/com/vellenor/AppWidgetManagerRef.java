package com.vellenor;

public final class AppWidgetManagerRef extends BaseServiceRef {
    public static final AppWidgetManagerRef INSTANCE = new AppWidgetManagerRef();
    /**
     * Looked up once when the class loads, after INSTANCE exists.
     */
    public static final FieldAccessor2<Object> serviceField = INSTANCE.reflect.findField("mService");

    public AppWidgetManagerRef() {
        super("android.appwidget.AppWidgetManager", false);
    }

    public final FieldAccessor2<Object> getServiceField() {
        return serviceField;
    }
}
