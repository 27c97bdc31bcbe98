/*
 * Reflects the platform's internal com.android.internal.R$styleable class to read the Window
 * attribute array. It also reads the entries for windowIsFloating, windowIsTranslucent and
 * windowShowWallpaper. Each accessor is resolved once, at class load.
 */
package com.vellenor;

public final class WindowStyleableReflector extends BaseServiceRef {
    public static final WindowStyleableReflector INSTANCE = new WindowStyleableReflector();
    public static final Callback<int[]> windowStyleable = WindowStyleableReflector.INSTANCE.findField("Window");
    /**
     * In R$styleable, these Window_ entries are positions inside the Window array, not attribute
     * ids.
     */
    public static final Callback<Integer> windowIsFloating = INSTANCE.findField("Window_windowIsFloating");
    public static final Callback<Integer> windowIsTranslucent = INSTANCE.findField("Window_windowIsTranslucent");
    public static final Callback<Integer> windowShowWallpaper = INSTANCE.findField("Window_windowShowWallpaper");

    public WindowStyleableReflector() {
        super("com.android.internal.R$styleable", false);
    }

    public final Callback<int[]> getWindowStyleable() {
        return windowStyleable;
    }

    public final Callback<Integer> getWindowIsFloating() {
        return windowIsFloating;
    }

    public final Callback<Integer> getWindowIsTranslucent() {
        return windowIsTranslucent;
    }

    public final Callback<Integer> getWindowShowWallpaper() {
        return windowShowWallpaper;
    }
}
