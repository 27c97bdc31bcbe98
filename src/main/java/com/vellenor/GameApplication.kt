package com.vellenor

import android.app.Application
import android.app.Instrumentation
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.ConditionVariable
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.vellenor.dummy.IPackageManager
import com.vellenor.runtime.game.GamePhantomRuntime
import dalvik.system.DexClassLoader

/**
 * The game process's application state: binds the game's Application once, on the main thread,
 * from the game's package as the SDK's package service knows it.
 */
class GameApplication {
    @JvmField
    val initLock = ConditionVariable()

    /** This process's identity towards the server. */
    @JvmField
    val binder: IBinder = Binder()

    /** The bound game's package. */
    @Volatile
    @JvmField
    var processInfo: PackageInfo? = null

    @Volatile
    private var initialized = false

    /** Binds the game on the main thread, waiting there when called from another thread. */
    fun bindApplicationSafely(packageName: String, processName: String?, hostPackage: String?) {
        if (initialized) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initialize(packageName, processName, hostPackage)
            return
        }
        initLock.close()
        Handler(Looper.getMainLooper()).post(DeferredOpenTask(this, packageName, processName, hostPackage))
        initLock.block()
    }

    /**
     * Makes the game's Application from its APK, runs its attach and onCreate between the SDK's
     * lifecycle steps, and attaches this process to the server as running the game.
     */
    @Synchronized
    fun initialize(packageName: String, processName: String?, hostPackage: String?) {
        try {
            if (initialized) return
            HostLogger.recordBindApplicationStart()
            val info = (PackageManagerHolder.instance.get() as IPackageManager).getPackageInfo(
                packageName,
                (PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES or PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS).toLong()
            ) ?: throw IllegalStateException("game not installed: $packageName")
            val appInfo = info.applicationInfo!!
            val host = PhantomSdk.hostRuntime.hostApplication
            (PhantomSdk.phantomRuntime as GamePhantomRuntime).startSandbox(appInfo, host)
            val loader = DexClassLoader(appInfo.sourceDir, host.codeCacheDir.path, appInfo.nativeLibraryDir, GameApplication::class.java.classLoader)
            val lifecycle = PhantomLifecycleManager.instance
            lifecycle.beforeNewApplication(packageName, processName ?: appInfo.processName ?: packageName)
            HostLogger.recordMakeApplicationStart()
            // The game's context is of its own package (data folder, APK, native libraries, class
            // loader) and asks the hooked package manager; system services see the host's package.
            val context = host.createApplicationContext(appInfo, Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY)
            LoadedApkReflector.classLoaderField.set(ContextImplReflect.PACKAGE_INFO.get(context), loader)
            val hooked = InjectorManager.getInjector<PackageManagerHook>(PackageManagerHook::class.java)?.proxyInterface
            if (hooked != null) {
                ContextImplReflect.PACKAGE_MANAGER.set(context, EasyReflect.helper.wrapClassName("android.app.ApplicationPackageManager", null).newInstance(context, hooked).instance as PackageManager)
            }
            ContextImplReflect.BASE_PACKAGE_NAME.set(context, host.packageName)
            ContextImplReflect.OP_PACKAGE_NAME.set(context, host.opPackageName)
            // An attribution source only from Android S on.
            ContextImplReflect.ATTRIBUTION_SOURCE?.set(context, host.attributionSource)
            val app = Instrumentation.newApplication(loader.loadClass(appInfo.className ?: Application::class.java.name), context)
            // The context's getApplicationContext() is the game's Application.
            LoadedApkReflector.applicationField.set(ContextImplReflect.PACKAGE_INFO.get(context), app)
            HostLogger.recordMakeApplicationEnd()
            lifecycle.afterAttachBaseContext(app)
            processInfo = info
            val gameProcessName = processName ?: appInfo.processName ?: packageName
            (PhantomSdk.phantomRuntime as GamePhantomRuntime).attachGame(app, info, gameProcessName)
            lifecycle.beforeApplicationOnCreated(app)
            HostLogger.recordApplicationOnCreateStart()
            app.onCreate()
            HostLogger.recordApplicationOnCreateEnd()
            lifecycle.afterApplicationOnCreated(app)
            // The game's manifest receivers of this process listen from here on.
            BroadcastReceiverManager.registerStaticReceivers(app, gameProcessName)
            // The server knows the process by its own (slot) name.
            ActivityManagerProxy.INSTANCE.get().attachGame(packageName, ProcessNameResolver.resolve(host), GameServiceStub())
            initialized = true
        } finally {
            initLock.open()
        }
    }

    companion object {
        @JvmStatic
        fun isInitialized(app: GameApplication): Boolean = app.initialized
    }
}
