/*
 * Hooks the app's main-thread Handler by installing itself, through reflection, as that Handler's
 * callback, so that activity launches, stop messages and service creation pass through it first.
 * run() saves the existing callback and swaps in this one. handleMessage() routes each message by
 * msg.what. launchActivity() checks the launch intent, asks the plugin manager whether the target
 * is alive, links tokens and binds the game application before the platform performs the launch.
 * Messages it does not consume go on to the saved callback. installHook() switches off a
 * registered stub that is no longer installed and registers a new one.
 */
package com.vellenor

import android.os.Handler
import android.os.IInterface
import android.os.Message
import com.vellenor.dummy.IPluginManager
import com.vellenor.dummy.IntentUtils
import com.vellenor.runtime.game.GamePhantomRuntime

/**
 * Also a ThrowingTask: run() does the installation, and isDone() updates lifecycleHelper before
 * reporting completion.
 */
class HCallbackStub : Handler.Callback, ThrowingTask {
    val lifecycleHelper = NoOpWrapper
    /**
     * Construction requires the runtime to be a GamePhantomRuntime whose application thread value
     * is a GameApplication; otherwise the cast throws ClassCastException.
     */
    val gameApplication: GameApplication =
        (PhantomSdk.phantomRuntime as GamePhantomRuntime).gameApplicationThread.value as GameApplication
    /**
     * Resolved once, at construction. mainThreadHandler and the activity-client lookup in
     * handleMessage both read fields and methods on this object.
     */
    val activityThread: Any? = ActivityThreadRefs.getCurrentActivityThread()?.call()

    /**
     * The callback that was on the main handler before run(). handleMessage falls back to it for
     * every message it does not consume or return early from.
     */
    var originalCallback: Handler.Callback? = null

    /**
     * installHook sets this on an older instance when a newer stub takes over. While it is true,
     * handleMessage skips all of its own cases and only forwards messages to originalCallback.
     */
    var pluginFrameworkActive = false

    /**
     * Read through reflection on every access, so it returns whatever handler activityThread
     * currently holds, or null when the field reference is missing.
     */
    val mainThreadHandler: Handler?
        get() = ActivityThreadRefs.mainHandler?.get(activityThread)

    override fun run() {
        // Reads the existing callback before installing this one, so unhandled messages can still
        // reach it. If the read fails, originalCallback stays null and handleMessage's last line returns false,
        // leaving the Handler's own dispatch in place.
        originalCallback = try {
            HandlerRefs.callbackField?.get(mainThreadHandler)
        } catch (throwable: Throwable) {
            Logger.logPtException(throwable)
            null
        }

        // From here on the main handler calls handleMessage first, and a true return there stops
        // the Handler's own handleMessage from running.
        HandlerRefs.callbackField?.set(mainThreadHandler, this)
    }

    /**
     * Returns true on every call, after updating lifecycleHelper.
     */
    override fun isDone(): Boolean {
            lifecycleHelper.update()
            return true
        }

    /**
     * Every case either returns directly or reaches the last line, which forwards the message to
     * originalCallback.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (pluginFrameworkActive) {
            Logger.logDebug(TAG, "game has plugin-framework, old HCallback is deprecate")
        } else {
            Logger.logDebug(TAG, "handleMessage: ${msg.what}")
            when (msg.what) {
                EXECUTE_TRANSACTION -> {
                    // Here the activity lifecycle items arrive bundled in a transaction object,
                    // and each callback item in it is identified by its class.
                    val transaction = msg.obj
                    val transactionRef = ClientTransactionReflector.INSTANCE
                    val lifecycleCallbacks = transactionRef.activityCallbacks
                        ?.get(transaction)
                    lifecycleCallbacks?.forEach { callback ->
                        when {
                            StringUtils.equalsSafe(callback.javaClass, LaunchActivityItemRef.targetClass) -> {
                                // Before launching, the item's activity client controller is
                                // wrapped in an IpcServiceBinder, and that wrapper's proxy is
                                // passed to the setController reference.
                                LaunchActivityItemRef.getActivityClientController()?.get(callback)?.let { controller ->
                                    val client = IpcServiceBinder(controller as IInterface)
                                    ActivityClientRef.INSTANCE.getSetControllerRef()?.call(client.proxy)
                                }
                                // launchActivity returns true when it has answered the request
                                // itself. Because forEach is inline, this return leaves
                                // handleMessage at once, so the whole transaction is consumed and
                                // later items are not checked.
                                if (launchActivity(msg, callback)) {
                                    return true
                                }
                            }

                            StringUtils.equalsSafe(callback.javaClass, TopResumedChangeMapping.targetClass) -> {
                                val token = ArgumentSanitizer.getMessageBinder(msg, callback)
                                // Consume the item when the activity thread has no client for this token
                                val getActivityClient = ActivityThreadRefs.getActivityClient()
                                if (getActivityClient != null && getActivityClient.invoke(activityThread, token) == null)
                                    return true
                            }
                        }
                    }
                }

                LAUNCH_ACTIVITY -> {
                    // In this case msg.obj is the client record itself, so it is passed directly
                    // as the launch request.
                    if (launchActivity(msg, msg.obj)) return true
                }

                STOP_ACTIVITY_SHOW, STOP_ACTIVITY_HIDE -> {
                    try {
                        val callback = originalCallback
                        // Dispatch happens inside the try so that an exception thrown while
                        // stopping can be inspected. True is returned after dispatch so the
                        // Handler does not run the message a second time.
                        if (callback == null || !callback.handleMessage(msg)) msg.target.handleMessage(msg)
                        return true
                    } catch (ex: Throwable) {
                        // Only a NullPointerException whose top stack frame is
                        // ActivityThread.handleStopActivity is swallowed and reported. Every other
                        // throwable is rethrown unchanged.
                        if (ex is NullPointerException && ex.stackTrace.isNotEmpty()) {
                            ex.stackTrace[0].also { element ->
                                if (StringUtils.equalsSafe(
                                        "android.app.ActivityThread",
                                        element.className
                                    ) && StringUtils.equalsSafe(
                                        "handleStopActivity",
                                        element.methodName
                                    )
                                ) {
                                    EventTracker.`reportGameFix$default`(EventTracker.instance, "handleStopActivity", null, null, false, 14)
                                    return true
                                }
                            }
                        }
                        throw ex
                    }
                }

                CREATE_SERVICE -> {
                    // Services created for the proxy service stubs bypass the original callback
                    CreateServiceDataReflector.infoField?.get(msg.obj)?.let {
                        val name = it.name
                        // A false return here lets the Handler create the service without
                        // consulting originalCallback. For example,
                        // com.vellenor.app.stub.proxy1.PTProxyServiceStub.P01 matches, while names
                        // that do not match reach the last line.
                        if (name != null &&
                            Regex("com.vellenor.app.stub.proxy\\d.PTProxyServiceStub.P\\d{2}").matches(name)
                        ) return false
                    }
                }

                // Crash requests skip originalCallback entirely and go straight to the Handler.
                SCHEDULE_CRASH -> return false
            }
        }

        // When no earlier callback was captured, false lets the main Handler process the message
        // itself.
        return originalCallback?.handleMessage(msg) ?: false
    }

    /**
     * Returns true when the launch has been answered here, because the token bundle is missing or
     * the target is dead, and must not reach the platform. Returns false once the request has been
     * prepared so the normal launch can proceed.
     */
    fun launchActivity(message: Message, launchRequest: Any): Boolean {
        HostLogger.recordHandleLaunchActivityStart()
        IpcClient.INSTANCE.call(
            PhantomSdk.hostRuntime.hostApplication,
            "GAME_LAUNCH_STATISTICS",
            "METHOD_ADD_EXECUTE_PATH",
            ArgumentSanitizer.bundleOf(
                ArgumentSanitizer.toPair(
                    "KEY_EXECUTE_PATH_PACKAGE",
                    null
                ),
                ArgumentSanitizer.toPair(
                    "KEY_ADD_EXECUTE_PATH",
                    "handleLaunchActivity start"
                )
            )
        )
        // Binder token of this launch, used both for the replies sent below and for linking to the
        // plugin token.
        val token = ArgumentSanitizer.getMessageBinder(message, launchRequest)
        val requestClass = launchRequest.javaClass
        // Only the two known request classes are accepted; any other class throws
        // ClassNotFoundException, which propagates out of handleMessage.
        val intent = when {
            StringUtils.equalsSafe(requestClass, LaunchActivityItemRef.targetClass) -> {
                LaunchActivityItemRef.getIntent()?.get(launchRequest)
            }

            StringUtils.equalsSafe(requestClass, ActivityClientRecordRef.targetClass) -> {
                ActivityClientRecordRef.getIntent()?.get(launchRequest)
            }

            else -> throw ClassNotFoundException("launch activity item class not found")
        }
        // The intent is required to be non-null. A launch without the phantom_token_bundle extra
        // gets a reply through sendBinderIntent, is reported as failed, and is consumed.
        if (intent!!.getBundleExtra("phantom_token_bundle") == null) {
            ArgumentSanitizer.sendBinderIntent(
                token,
                0,
                false
            )
            HostLogger.reportFailed(packageName = "", extra = "phantom_token_bundle == null")
            return true
        }
        // The plugin token, target intent, activity info and resultWho used below are all
        // recovered from this intent.
        val requestInfo = IntentUtils.toRequestInfo(intent)
        // When the plugin manager reports the plugin token dead, the platform launch never runs.
        // The request is either rejected or relaunched, and true is returned on both paths.
        if (!(ActivityManagerProxy.INSTANCE.get() as IPluginManager).isAlive(requestInfo.token)) {
            Logger.logWarn(
                "HCallbackStub",
                "process has died, restart ${requestInfo.intent}"
            )
            val packageName = requestInfo.activityInfo.packageName
            // A failed verifyCaller sends the four-argument reply and reports the failure. Success
            // sends the three-argument reply, reports only when the target intent is in the
            // foreground, and records a relaunch execute path.
            if (!(ActivityManagerProxy.INSTANCE.get() as IPluginManager)
                    .verifyCaller(
                        requestInfo.activityInfo.packageName,
                        requestInfo.token,
                        gameApplication.binder
                    )
            ) {
                ArgumentSanitizer.sendBinderIntent(
                    token,
                    0,
                    null,
                    true
                )
                HostLogger.reportFailed(
                    packageName = packageName,
                    extra = "phantom server has died, restart"
                )
            } else {
                ArgumentSanitizer.sendBinderIntent(
                    token,
                    0,
                    false
                )
                if (IntentUtils.isForeground(requestInfo.intent)) {
                    HostLogger.reportFailed(
                        packageName = packageName,
                        extra = "process has died, restart"
                    )
                }
                IpcClient.INSTANCE.call(
                    PhantomSdk.hostRuntime.hostApplication,
                    "GAME_LAUNCH_STATISTICS",
                    "METHOD_ADD_EXECUTE_PATH",
                    ArgumentSanitizer.bundleOf(
                        ArgumentSanitizer.toPair(
                            "KEY_EXECUTE_PATH_PACKAGE",
                            null
                        ),
                        ArgumentSanitizer.toPair(
                            "KEY_ADD_EXECUTE_PATH",
                            "handleLaunchActivity relaunch"
                        )
                    )
                )
            }
            return true
        }
        val activityManager = ActivityManagerServiceRef.getService()?.call()
        // The call must return an Int, or the cast throws. The resulting task id is then linked in
        // the plugin manager together with the plugin token and the launch token.
        val taskId = HookRegistry.getGetTaskForActivity()?.invoke(activityManager, token, false) as Int
        (ActivityManagerProxy.INSTANCE.get() as IPluginManager).linkToken(requestInfo.token, token, taskId)
        // The application is bound first, so applicationInfo is taken from gameApplication after
        // binding.
        requestInfo.activityInfo.apply {
            gameApplication.bindApplicationSafely(
                packageName = packageName,
                processName = processName,
                hostPackage = requestInfo.resultWho
            )
            applicationInfo = gameApplication.processInfo?.applicationInfo
        }
        // Request details are delivered into the launch request itself. If the activity thread
        // already tracks a record under this token in launchingActivities, they are delivered into
        // that record as well.
        ArgumentSanitizer.deliverActivityExtras(launchRequest, requestInfo)
        ActivityThreadRefs.launchingActivities?.get(activityThread)?.let {
            it[token]
        }
            ?.let { ArgumentSanitizer.deliverActivityExtras(it, requestInfo) }
        HostLogger.recordHandleLaunchActivityEnd()
        IpcClient.INSTANCE.call(
            PhantomSdk.hostRuntime.hostApplication,
            "GAME_LAUNCH_STATISTICS",
            "METHOD_ADD_EXECUTE_PATH",
            ArgumentSanitizer.bundleOf(
                ArgumentSanitizer.toPair(
                    "KEY_EXECUTE_PATH_PACKAGE",
                    null
                ),
                ArgumentSanitizer.toPair(
                    "KEY_ADD_EXECUTE_PATH",
                    "handleLaunchActivity end"
                )
            )
        )
        // False lets originalCallback, or the Handler, carry out the launch that has now been
        // prepared.
        return false
    }

    // Installs a fresh stub when the registered one is no longer the main handler's callback
    fun installHook(): Boolean {
            val callback = InjectorManager.getInjector<HCallbackStub?>(HCallbackStub::class.java)
            // Returns true only when a registered stub exists and is no longer the installed
            // callback. That stub is switched off and a new HCallbackStub is registered; otherwise
            // nothing changes.
            if (callback != null && !StringUtils.equalsSafe(
                    HandlerRefs.callbackField?.get(callback.mainThreadHandler),
                    callback
                )
            ) {
                callback.pluginFrameworkActive = true
                InjectorManager.addInjector(HCallbackStub())
                return true
            }
            return false
        }

    companion object {
        /**
         * Message codes are read from the platform. LAUNCH_ACTIVITY and EXECUTE_TRANSACTION fall
         * back to -1 when the field is missing, and the other four fall back to fixed numbers.
         */
        val LAUNCH_ACTIVITY = (ActivityThreadMessages.LAUNCH_ACTIVITY?.get()
            ?: -1)
        val EXECUTE_TRANSACTION = (ActivityThreadMessages.EXECUTE_TRANSACTION?.get()
            ?: -1)
        val STOP_ACTIVITY_SHOW = (ActivityThreadMessages.STOP_ACTIVITY_SHOW?.get()
            ?: 103)
        val STOP_ACTIVITY_HIDE = (ActivityThreadMessages.STOP_ACTIVITY_HIDE?.get()
            ?: 104)

        val CREATE_SERVICE = (ActivityThreadMessages.CREATE_SERVICE?.get()
            ?: 114)
        val SCHEDULE_CRASH = (ActivityThreadMessages.SCHEDULE_CRASH?.get()
            ?: 134)

        private const val TAG = "HCallbackStub"
    }
}
