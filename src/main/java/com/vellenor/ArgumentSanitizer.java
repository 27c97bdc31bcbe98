package com.vellenor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.core.os.BundleKt;
import kotlin.ExceptionsKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin standard-library helpers as the SDK calls them: pairs, bundles, maps, lazy values,
 * arrays, sequences and streams.
 */
public final class ArgumentSanitizer {
    private static volatile Handler mainHandler;

    private ArgumentSanitizer() {
    }

    public static <A, B> Pair<A, B> toPair(A first, B second) {
        return new Pair<>(first, second);
    }

    public static <A, B> Pair<A, B> pairOf(A first, B second) {
        return new Pair<>(first, second);
    }

    public static <A, B> Pair<A, B> pair(A first, B second) {
        return new Pair<>(first, second);
    }

    /**
     * A Bundle of the pairs, each value put with the type it has (androidx core-ktx bundleOf).
     */
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    public static Bundle toBundle(Pair<String, ?>... pairs) {
        return bundleOf(pairs);
    }

    /**
     * A map in the pairs' order; a later pair replaces an earlier one with the same key.
     */
    public static <K, V> Map<K, V> toMap(Pair<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    public static <K, V> Map<K, V> buildMap(Pair<? extends K, ? extends V>[] pairs) {
        return toMap(pairs);
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>[] pairs) {
        return toMap(pairs);
    }

    /**
     * A value computed once, on the first getValue, under a lock; later calls from any thread get
     * the same object. A computation that throws is tried again on the next getValue.
     */
    public static <T> ValueProvider<T> synchronizedLazy(final Function0<? extends T> initializer) {
        return new ValueProvider<T>() {
            private final Object none = new Object();
            private volatile Object value = none;

            @Override
            public T getValue() {
                Object current = value;
                if (current == none) {
                    synchronized (this) {
                        current = value;
                        if (current == none) {
                            current = initializer.invoke();
                            value = current;
                        }
                    }
                }
                return (T) current;
            }
        };
    }

    public static <T> ValueProvider<T> lazy(Function0<? extends T> initializer) {
        return synchronizedLazy(initializer);
    }

    public static <T> ValueProvider<T> lazyOf(Function0<? extends T> initializer) {
        return synchronizedLazy(initializer);
    }

    /**
     * The last element a progression from start towards end with this step reaches.
     */
    public static int getProgressionLastElement(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    public static <T> boolean contains(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }

    public static long copy(InputStream input, OutputStream output, int bufferSize) throws IOException {
        return ByteStreamsKt.copyTo(input, output, bufferSize);
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static String stackTraceToString(Throwable throwable) {
        return ExceptionsKt.stackTraceToString(throwable);
    }

    public static <T> List<T> toList(IterableSource<? extends T> sequence) {
        List<T> list = new ArrayList<>();
        for (Iterator<? extends T> it = sequence.iterator(); it.hasNext(); ) {
            list.add(it.next());
        }
        return list;
    }

    public static <T, R> IterableSource<R> mapSequence(IterableSource<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return new MappedSequence<>(sequence, transform);
    }

    /**
     * The exception a reflective call threw, taken out of its InvocationTargetException wrappers.
     */
    public static Throwable unwrapInvocationException(Throwable throwable) {
        while (throwable instanceof InvocationTargetException && throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        return throwable;
    }

    public static Handler getMainHandler() {
        Handler handler = mainHandler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            mainHandler = handler;
        }
        return handler;
    }

    public static boolean is64Bit() {
        return android.os.Process.is64Bit();
    }

    // Hook registration on a binder proxy. The mask marks the handlers left to their
    // defaults: 2 the before-hook, 4 the after-hook, 8 the replacement; with a value, 4, 8 and 16.
    // hookMethod's default before-hook sanitizes the arguments (a game package becomes the host's).

    public static ProxyHandlers hookMethod(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, DropArgsHandler.INSTANCE, before, after, replace, mask);
    }

    /**
     * Registered only when the service has a method of that name.
     */
    public static ProxyHandlers hookMethodOptional(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        for (java.lang.reflect.Method method : stub.target.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                return hookMethod(stub, name, before, after, replace, mask);
            }
        }
        return null;
    }

    public static ProxyHandlers registerHookWithDefaults(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return hookMethod(stub, name, before, after, replace, mask);
    }

    /**
     * The method answers the value without reaching the service.
     */
    public static ProxyHandlers hookMethod(DynamicProxyStub stub, String name, Object value) {
        return ProxyUtils.register(stub, name, null, (HookHandler) (proxy, method, args, next) -> value, null, 10);
    }

    public static ProxyHandlers addMethodWithValue(DynamicProxyStub stub, String name, Object value, Object before, Object after, Object replace, int mask) {
        return ProxyUtils.register(stub, name, before, (mask & 8) != 0 ? (HookHandler) (proxy, method, args, next) -> value : after, replace, (mask >> 1) & ~4);
    }

    public static ProxyHandlers addResultHook(DynamicProxyStub stub, String name, Object value, Object before, Object after, Object replace, int mask) {
        return addMethodWithValue(stub, name, value, before, after, replace, mask);
    }

    public static ProxyHandlers registerReturnHook(DynamicProxyStub stub, String name, Object value, Object before, Object after, Object replace, int mask) {
        return addMethodWithValue(stub, name, value, before, after, replace, mask);
    }

    public static int indexOfType(Object[] args, Class<?> type) {
        return indexOfType(args, type, 0, 0);
    }

    /**
     * The first argument from start that is of the type, or -1; mask bit 2 starts at 0.
     */
    public static int indexOfType(Object[] args, Class<?> type, int start, int mask) {
        if (args == null) {
            return -1;
        }
        for (int i = (mask & 2) != 0 ? 0 : start; i < args.length; i++) {
            if (type.isInstance(args[i])) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfArg(Object[] args, Class<?> type) {
        return indexOfType(args, type, 0, 0);
    }

    /**
     * The index of the (skip + 1)-th argument from start that is of the type, or -1; mask bit 2
     * starts at 0, bit 4 skips none.
     */
    public static int indexOfInstance(Object[] args, Class<?> type, int start, int skip, int mask) {
        int left = (mask & 4) != 0 ? 0 : skip;
        int i = indexOfType(args, type, start, mask);
        while (i != -1 && left-- > 0) {
            i = indexOfType(args, type, i + 1, 0);
        }
        return i;
    }

    // A stored game package as the package queries hand it out.

    /**
     * A copy of the package's application; meta-data and shared library files only when the
     * flags ask for them.
     */
    public static android.content.pm.ApplicationInfo toApplicationInfo(com.vellenor.dummy.PackageParcel parcel, long flags) {
        android.content.pm.ApplicationInfo info = new android.content.pm.ApplicationInfo(parcel.applicationInfo);
        if ((flags & android.content.pm.PackageManager.GET_META_DATA) == 0) {
            info.metaData = null;
        }
        if ((flags & android.content.pm.PackageManager.GET_SHARED_LIBRARY_FILES) == 0) {
            info.sharedLibraryFiles = null;
        }
        return info;
    }

    /**
     * Whether a query with these flags sees the component: enabled (or disabled ones asked for)
     * and of a direct-boot state the flags match.
     */
    public static boolean isComponentEnabled(android.content.pm.ComponentInfo info, long flags) {
        if (!info.enabled && (flags & android.content.pm.PackageManager.MATCH_DISABLED_COMPONENTS) == 0) {
            return false;
        }
        long bootFlag = info.directBootAware ? android.content.pm.PackageManager.MATCH_DIRECT_BOOT_AWARE
                : android.content.pm.PackageManager.MATCH_DIRECT_BOOT_UNAWARE;
        return (flags & bootFlag) != 0;
    }

    public static void copySignatures(android.content.pm.PackageInfo packageInfo, com.vellenor.dummy.PackageParcel parcel) {
        packageInfo.signatures = parcel.signatures != null ? parcel.signatures.clone() : null;
    }

    // Argument sanitizing. The service sees the host, not the game: a game package name
    // passed as an argument becomes the host's. Each registration below differs by its default
    // before-hook (mask bit 2); bits 4 and 8 leave the after-hook and the replacement to theirs.

    private static ProxyHandlers registerSanitizing(DynamicProxyStub stub, String name, Object defaultBefore, Object before, Object after, Object replace, int mask) {
        return ProxyUtils.register(stub, name, (mask & 2) != 0 ? defaultBefore : before, after, replace, mask & ~2);
    }

    public static ProxyHandlers addSanitizeHook(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, SanitizeArgsHandler.INSTANCE, before, after, replace, mask);
    }

    public static ProxyHandlers addMethod(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, ArrayCheckHook.INSTANCE, before, after, replace, mask);
    }

    public static ProxyHandlers addArgsHook(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, ArgsHandlerHook.INSTANCE, before, after, replace, mask);
    }

    public static ProxyHandlers registerArgsHook(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, DropArgsHandler.INSTANCE, before, after, replace, mask);
    }

    public static ProxyHandlers registerDefaultHook(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, DropArgsHandler.INSTANCE, before, after, replace, mask);
    }

    public static ProxyHandlers addHook(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, DropArgsHandler.INSTANCE, before, after, replace, mask);
    }

    public static ProxyHandlers addVoidHook(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, VoidMethodHandler.INSTANCE, before, after, replace, mask);
    }

    /**
     * Only the first game package argument, the caller's, is replaced.
     */
    public static ProxyHandlers addCallerHook(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, NoOpInvoker.INSTANCE, before, after, replace, mask);
    }

    public static ProxyHandlers registerJump(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, DropArgsHandler.INSTANCE, before, after, replace, mask);
    }

    public static ProxyHandlers hookBooleanMethod(DynamicProxyStub stub, String name) {
        return registerSanitizing(stub, name, DropArgsHandler.INSTANCE, null, null, null, 14);
    }

    public static ProxyHandlers launchWithE3(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, DropArgsHandler.INSTANCE, before, after, replace, mask);
    }

    public static ProxyHandlers launchWithD3(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, SanitizeArgsHandler.INSTANCE, before, after, replace, mask);
    }

    public static ProxyHandlers launchWithG3(DynamicProxyStub stub, String name, Object before, Object after, Object replace, int mask) {
        return registerSanitizing(stub, name, NoOpInvoker.INSTANCE, before, after, replace, mask);
    }

    public static ProxyHandlers launchWithH3(DynamicProxyStub stub, String name, Object value, Object before, Object after, Object replace, int mask) {
        return addMethodWithValue(stub, name, value, before, after, replace, mask);
    }

    /**
     * Every argument equal to the game's package name becomes the host's.
     */
    public static void sanitize(Object[] args) {
        sanitizeFrom(args, 0);
    }

    public static void sanitizeFrom(Object[] args, int start) {
        if (args == null) {
            return;
        }
        String gamePackage = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
        for (int i = start; i < args.length; i++) {
            if (args[i] instanceof String && args[i].equals(gamePackage)) {
                args[i] = PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName();
            }
        }
    }

    public static void sanitizeArgs(Object[] args) {
        sanitize(args);
    }

    public static void fixArgs(Object[] args) {
        sanitize(args);
    }

    public static void replaceAllGamePackages(Object[] args) {
        sanitize(args);
    }

    /**
     * Only the first argument equal to the game's package name becomes the host's.
     */
    public static void replaceGamePackageFirst(Object[] args) {
        if (args == null) {
            return;
        }
        String gamePackage = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String && args[i].equals(gamePackage)) {
                args[i] = PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName();
                return;
            }
        }
    }

    public static void sanitizeCallerArgs(Object[] args) {
        replaceGamePackageFirst(args);
    }

    /**
     * A string argument at the index is scoped to the game: "<game package>#<value>".
     */
    public static void prefixArgAt(Object[] args, int index) {
        if (args != null && index < args.length && args[index] instanceof String) {
            args[index] = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName() + "#" + args[index];
        }
    }

    // Launch tracking of the game process, kept by ActivityTracker.
    public static boolean isTracked(android.app.Activity activity) {
        return com.vellenor.dummy.ActivityTracker.isTracked(activity);
    }

    public static void endTracking(android.content.Context context) {
        com.vellenor.dummy.ActivityTracker.endTracking(context);
    }

    // Members of the package-manager and notification hooks.
    /**
     * A game installed in the SDK, as its package service knows it: the system's copy of such a
     * package is not the game's to see. (Asked of the SDK, not of the system's package manager,
     * which the game's hooks answer in turn.)
     */
    public static boolean isUserPackage(String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            return ((com.vellenor.dummy.IPackageManager) PackageManagerHolder.INSTANCE.get()).isPackageAvailable(packageName);
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The list in a ParceledListSlice, for methods that return one; null when it cannot be built.
     */
    public static Object wrap(List<?> list) {
        ConstructorHandle<android.os.Parcelable> constructor = ParceledListSliceRef.INSTANCE.getConstructorRef();
        if (constructor == null) {
            return null;
        }
        try {
            return constructor.constructor.newInstance(list);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An icon drawn from the game's resources, which the system cannot load (the game is not
     * installed), becomes in place a bitmap icon of the same drawable.
     */
    public static void fixIconDrawable(android.graphics.drawable.Icon icon) {
        android.app.Application game = PhantomSdk.INSTANCE.getPhantomRuntime().getGameApplication();
        if (icon == null || game == null || icon.getType() != android.graphics.drawable.Icon.TYPE_RESOURCE
                || !StringUtils.equalsSafe(icon.getResPackage(), PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName())) {
            return;
        }
        android.graphics.drawable.Drawable drawable = game.getResources().getDrawable(icon.getResId(), null);
        android.graphics.Bitmap bitmap = androidx.core.graphics.drawable.DrawableKt.toBitmap(drawable,
                Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), null);
        try {
            java.lang.reflect.Field type = android.graphics.drawable.Icon.class.getDeclaredField("mType");
            java.lang.reflect.Field value = android.graphics.drawable.Icon.class.getDeclaredField("mObj1");
            type.setAccessible(true);
            value.setAccessible(true);
            value.set(icon, bitmap);
            type.setInt(icon, android.graphics.drawable.Icon.TYPE_BITMAP);
        } catch (ReflectiveOperationException e) {
            Logger.logError("ArgumentSanitizer", "icon not fixed: " + e, null, 4);
        }
    }

    // Notification channels and alarms of the game: the host posts them, so a game's ids
    // are scoped "<game package>#<id>", and a PendingIntent loses the allowlist token it carries.

    private static final FieldAccessor2<Object> whitelistToken = PendingIntentReflection.INSTANCE.reflect.findField("mWhitelistToken");

    /**
     * The channel's id and group become the game's: "<game package>#<id>".
     */
    public static void sanitizeChannel(android.app.NotificationChannel channel) {
        String gamePackage = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
        FieldAccessor2<String> idField = NotificationChannelRef.INSTANCE.getChannelId();
        if (idField != null) {
            idField.set(channel, gamePackage + "#" + channel.getId());
        }
        if (channel.getGroup() != null) {
            channel.setGroup(gamePackage + "#" + channel.getGroup());
        }
    }

    /**
     * The first ParceledListSlice argument, or null.
     */
    public static Object findListArgument(Object[] args) {
        int index = indexOfType(args, ParceledListSliceRef.INSTANCE.targetClass);
        return index != -1 ? args[index] : null;
    }

    public static void replaceListArgument(Object[] args, Object list) {
        int index = indexOfType(args, ParceledListSliceRef.INSTANCE.targetClass);
        if (index != -1) {
            args[index] = list;
        }
    }

    public static void clearPendingIntentToken(android.app.PendingIntent pendingIntent) {
        if (whitelistToken != null) {
            whitelistToken.set(pendingIntent, null);
        }
    }

    // A command's Bundle.

    /** A Bundle holding the command under "phantom_command". */
    public static Bundle toBundle(android.os.Parcelable command) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("phantom_command", command);
        return bundle;
    }

    /** The activity token a launch message is for: its item's, its transaction's or its record's. */
    public static android.os.IBinder getMessageBinder(android.os.Message msg, Object item) {
        for (Object source : new Object[]{item, msg.obj}) {
            try {
                return (android.os.IBinder) source.getClass().getMethod("getActivityToken").invoke(source);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        Object token = readField(item, "token");
        return token instanceof android.os.IBinder ? (android.os.IBinder) token : null;
    }

    /** Finishes a launched stub the SDK does not run, with its task when finishTask is set. */
    public static void sendBinderIntent(android.os.IBinder token, int resultCode, boolean finishTask) {
        sendBinderIntent(token, resultCode, null, finishTask);
    }

    public static void sendBinderIntent(android.os.IBinder token, int resultCode, android.content.Intent resultData, boolean finishTask) {
        Object target;
        try {
            target = Class.forName("android.app.ActivityClient").getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            target = ActivityManagerServiceRef.INSTANCE.getService() != null ? ActivityManagerServiceRef.INSTANCE.getService().call() : null;
        }
        if (target == null) {
            return;
        }
        for (java.lang.reflect.Method method : target.getClass().getMethods()) {
            if (method.getName().equals("finishActivity") && method.getParameterCount() == 4) {
                try {
                    Object finish = method.getParameterTypes()[3] == boolean.class ? (Object) finishTask : (Object) (finishTask ? 1 : 0);
                    method.invoke(target, token, resultCode, resultData, finish);
                } catch (ReflectiveOperationException e) {
                    Logger.logPtException(e);
                }
                return;
            }
        }
    }

    /** The launch item (or client record) takes the game's intent and activity in the stub's place. */
    public static void deliverActivityExtras(Object launchRequest, com.vellenor.dummy.IntentUtils.RequestInfo requestInfo) {
        writeField(launchRequest, requestInfo.intent, "mIntent", "intent");
        writeField(launchRequest, requestInfo.activityInfo, "mInfo", "activityInfo");
    }

    private static Object readField(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }

    private static void writeField(Object target, Object value, String... names) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (String name : names) {
                try {
                    java.lang.reflect.Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    field.set(target, value);
                    return;
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
    }

    // Broadcasts of a game: an action or receiver class scoped to a package, the
    // form the broadcast hooks register and send under.
    public static String component(String packageName, String name) {
        return packageName + "#" + name;
    }
}
