package com.vellenor;

public final class WindowStyleableReflector extends BaseServiceRef {
    public static final WindowStyleableReflector INSTANCE = new WindowStyleableReflector();
    public static final ReflectField<int[]> windowStyleable = WindowStyleableReflector.INSTANCE.findField("Window");
    public static final ReflectField<Integer> windowIsFloating = INSTANCE.findField("Window_windowIsFloating");
    public static final ReflectField<Integer> windowIsTranslucent = INSTANCE.findField("Window_windowIsTranslucent");
    public static final ReflectField<Integer> windowShowWallpaper = INSTANCE.findField("Window_windowShowWallpaper");

    public WindowStyleableReflector() {
        super("com.android.internal.R$styleable", false);
    }

    public final ReflectField<int[]> getWindowStyleable() {
        return windowStyleable;
    }

    public final ReflectField<Integer> getWindowIsFloating() {
        return windowIsFloating;
    }

    public final ReflectField<Integer> getWindowIsTranslucent() {
        return windowIsTranslucent;
    }

    public final ReflectField<Integer> getWindowShowWallpaper() {
        return windowShowWallpaper;
    }
}
