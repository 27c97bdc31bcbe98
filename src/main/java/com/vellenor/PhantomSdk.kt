package com.vellenor

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.vellenor.clib.hook.PhantomClib
import com.vellenor.export.external.ipt.IPTSdkConfig
import com.vellenor.export.internal.ipt.IPTBusinessManager
import com.vellenor.runtime.HostRuntime
import com.vellenor.runtime.PhantomRuntime
import com.vellenor.runtime.game.GamePhantomRuntime

/**
 * The SDK's start and its global state. The role of this process comes from its name: the
 * manifest gives the server provider the server's process and each game slot's stub services a
 * game process; a name without ':' is the host's main process.
 */
object PhantomSdk {
    const val CORE_VERSION_CODE = 1
    const val CORE_VERSION_NAME = "1.0.0"
    private const val SERVER_PROVIDER = "com.vellenor.ServerCallProvider"
    private val GAME_SLOT_SERVICE = Regex("com\\.vellenor\\.app\\.stub\\.proxy\\d\\.PTProxyServiceStub.P\\d{2}")

    private var host: HostRuntime? = null
    private var processType = 0
    private val clib = PhantomClib()

    @JvmStatic
    var phantomRuntime: PhantomRuntime = PhantomRuntime()
        private set

    @JvmStatic
    val hostRuntime: HostRuntime
        get() = checkNotNull(host) { "PhantomSdk.attachBaseContext has not run" }

    // Kotlin callers also ask for the runtimes as functions.
    @JvmName("hostRuntimeOf") fun getHostRuntime(): HostRuntime = hostRuntime
    @JvmName("phantomRuntimeOf") fun getPhantomRuntime(): PhantomRuntime = phantomRuntime

    internal val gameRuntime: GamePhantomRuntime?
        get() = phantomRuntime as? GamePhantomRuntime

    @JvmStatic fun isServerProcess(): Boolean = processType == 1

    @JvmStatic fun isGameProcess(): Boolean = processType == 2

    @JvmStatic fun isMainProcess(): Boolean = processType == 3

    @JvmStatic val gameManager: GameManagerImpl
        get() = GameManagerImpl.INSTANCE

    @JvmStatic fun getCoreVersionCode(): Int = CORE_VERSION_CODE

    @JvmStatic fun getCoreVersionName(): String = CORE_VERSION_NAME

    fun attachBaseContext(application: Application, base: Context, builder: IPTSdkConfig.GlobalBuilder) {
        val factory = RuntimeFactory()
        host = factory.createHostRuntime().also { it.attach(application, base, SdkGlobalConfig(builder)) }
        processType = processTypeOf(base, ProcessNameResolver.resolve(base))
        phantomRuntime = factory.createPhantomRuntime(processType)
        clib.initialize(
            when (processType) {
                1 -> RuntimeRole.SERVER
                2 -> RuntimeRole.GAME
                3 -> RuntimeRole.MAIN
                else -> RuntimeRole.OTHER
            }
        )
        val lifecycle = PhantomLifecycleManager.instance
        lifecycle.listeners.clear()
        lifecycle.addListener(HostAppInitializer())
        lifecycle.addListener(ProcessHook.INSTANCE)
        lifecycle.onHostAppAttachBaseContext(application)
        // A game process takes its launches from the main thread's handler, behind its hooks.
        gameRuntime?.installHooks()
    }

    fun callApplicationOnCreate(application: Application) {
        PhantomLifecycleManager.instance.onHostAppCreate(application)
    }

    /** Starts the server process and has it register the SDK's services there. */
    @JvmStatic
    fun startServer() {
        IpcClient.INSTANCE.call(hostRuntime.hostApplication, "PHANTOM_INIT", "METHOD_PHANTOM_INIT", null)
    }

    /** 1 server, 2 game, 3 main, 0 another process of the host. */
    private fun processTypeOf(context: Context, processName: String?): Int {
        if (processName.isNullOrEmpty()) return 0
        if (!processName.contains(':')) return 3
        val info = context.packageManager.getPackageInfo(
            context.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_SERVICES
        )
        if (info.providers.orEmpty().any { it.name == SERVER_PROVIDER && it.processName == processName }) return 1
        if (info.services.orEmpty().any { GAME_SLOT_SERVICE.matches(it.name) && it.processName == processName }) return 2
        return 0
    }

    @JvmStatic fun getBusinessManager(): IPTBusinessManager = BusinessManagerImpl
}
