package com.vellenor

import android.app.Application
import android.content.BroadcastReceiver
import android.content.IIntentReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.os.IBinder
import android.os.IInterface
import android.os.SystemClock
import com.vellenor.dummy.IPluginManager
import com.vellenor.dummy.IPackageManager
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps process-wide state for receivers registered through the hooked calls. Every method here
 * reads or rewrites the argument arrays of intercepted calls in place.
 */
object BroadcastReceiverManager {

    /**
     * Maps each IIntentReceiver passed in by the caller to the wrapper that was actually
     * registered. Unregister and finish calls use this map to swap the caller's object back to the
     * wrapper.
     */
    @JvmField
    val receiverMap: ConcurrentHashMap<IIntentReceiver, IIntentReceiver> = ConcurrentHashMap<IIntentReceiver, IIntentReceiver>()
    @JvmField
    val broadcastManager: ReceiverClientStore = ReceiverClientStore()
    @JvmField
    val hiddenPackagePrefixes: List<String> = ListUtils.of("com.mob", "com.igexin")

    /**
     * Registers the manifest receivers of the application that belong to this process with
     * Context.registerReceiver. A receiver with a null processName runs in the default process, so
     * it counts as belonging to this one.
     */
    fun registerStaticReceivers(application: Application, processName: String?) {
        val intent: Intent = Intent()
        intent.setPackage(application.packageName)
        val pm = PackageManagerHolder.instance.get() as IPackageManager
        // The flag value 64 asks the package manager to include each match's IntentFilter, which
        // fills ri.filter and is read below.
        val retValue: MutableList<ResolveInfo> = pm.queryIntentReceivers(intent, null, 64)
        for (ri in retValue) {
            if (ri.activityInfo.processName == null || ri.activityInfo.processName == processName) {
                val field = IntentFilterRefs.instance.getActionsField()
                val actions: Collection<String> =
                    (field?.get(ri.filter) as Collection<String>?) ?: emptyList()
                var ezHelper: EasyReflect? = null

                // Any failure to load or instantiate the class leaves ezHelper null, and the
                // receiver is then logged as unregistrable instead of aborting the loop.
                try {
                    ezHelper = EasyReflect.helper
                        .wrapClassName(ri.activityInfo.name, application.classLoader).newInstance()
                } catch (thr: Throwable) {
                }

                var receiverObj: Any? = if (ezHelper == null) null else ezHelper.instance
                // A UnitValue target counts as no instance.
                if (receiverObj is UnitValue) {
                    receiverObj = null
                }
                val receiver = receiverObj as? BroadcastReceiver

                // 判断需要注册的action是否包含网络变化广播，包含则不注册
                var ignoreBlackListAction = true
                // The connectivity and Wi-Fi exclusion applies only on N and later. On earlier
                // versions every receiver is registered.
                if (AndroidVersionChecker.INSTANCE.isAtLeastN()) {
                    for (action in actions) {
                        // Uses a substring match, so any action containing these names also
                        // excludes the whole receiver.
                        if (action.contains("android.net.conn.CONNECTIVITY_CHANGE")
                            || action.contains("android.net.wifi.WIFI_STATE_CHANGED")
                        ) {
                            ignoreBlackListAction = false
                            break
                        }
                    }
                }


                //针对网络变化广播，不予监听
                if (ignoreBlackListAction) {
                    val enableBLM = FeatureToggle.isEnabled()
                    if (receiver != null) {
                        val filter = ri.filter
                        // Adds an extra action built from the package and class name, so the
                        // receiver also matches broadcasts addressed to that value. This mutates
                        // ri.filter, which is reused as the registration filter.
                        filter.addAction(ArgumentSanitizer.component(
                            ri.activityInfo.packageName,
                            ri.activityInfo.name
                        ))
                        if (enableBLM && !ArgIndexHelper.instance.isBlockedAction(actions) && !ArgIndexHelper.instance.isBlockedPackage(
                                actions
                            )
                        ) {
                            BroadcastErrorReporter.report("static", actions.toString(), ri)
                        }
                        try {
                            // A registration failure is reported and skipped, so one bad receiver
                            // does not stop the remaining ones.
                            application.registerReceiver(receiver, filter)
                        } catch (thr: Throwable) {
                            BroadcastErrorReporter.report(
                                "static", "static registerReceiver failed",
                                actions.toString(), ri, thr
                            )
                        }

                    } else {
                        com.vellenor.Logger.error(
                            "PTBroadcastController",
                            "Unable to register static broadcast receiver ${ri.activityInfo.name}"
                        )
                    }
                }
            }
        }
    }

    fun unregisterReceiver(objects: Array<Any?>?) {
        // A null array, or a first element that is not an IIntentReceiver, takes the
        // error-tracking branch.
        if (objects?.get(0) is IIntentReceiver) {
            val original = objects[0]
            // Replaces the caller's receiver with its registered wrapper before the call proceeds.
            // If no mapping exists, this writes null.
            objects[0] = receiverMap[original]
            val rd = receiverMap.remove(original)
            // Only a binder wrapper has an entry in broadcastManager, so only that case needs
            // cleanup there.
            if (rd is IBinder) {
                broadcastManager.unregister(rd)
            } else if (rd == null) {
                com.vellenor.Logger.log(
                    "PTBroadcastController",
                    "hit leak broadcast, ignored"
                )
            } else {
                val data = ArgumentSanitizer.toBundle(
                    ArgumentSanitizer.pair(
                        "game_package", PhantomSdk.getPhantomRuntime().getGamePackageName()
                    ),
                    ArgumentSanitizer.pair(
                        "game_process", PhantomSdk.getPhantomRuntime().getGameProcessName()
                    )
                )
                data.putString("reason", "unregisterReceiver exception rd not Binder")
                com.vellenor.EventTracker.instance
                    .logEventViaService("unregister_receiver_error", data, true)
            }
        } else {
            val data = ArgumentSanitizer.toBundle(
                ArgumentSanitizer.pair(
                    "game_package", PhantomSdk.getPhantomRuntime().getGamePackageName()
                ),
                ArgumentSanitizer.pair(
                    "game_process", PhantomSdk.getPhantomRuntime().getGameProcessName()
                )
            )
            data.putString("reason", "unregisterReceiver exception")
            com.vellenor.EventTracker.instance
                .logEventViaService("unregister_receiver_error", data, true)
        }
    }

    /**
     * Skips the call entirely when the array is null or empty, or when its first element is null.
     */
    fun invokeIfArgPresent(
        proxy: Any?, method: Method, args: Array<Any?>?,
        invokeDefault: TriFunction<Any?, Method, Array<Any?>, Any?>
    ) {
        if (!args.isNullOrEmpty() && args[0] != null) {
            invokeDefault.apply(proxy, method, args)
        }
    }

    /**
     * Returning true lets the original send proceed. Returning false means the call was consumed
     * here, either by dropping it or by re-sending it through BroadcastSender.
     */
    fun handleBroadcastSend(enumMethodName: String, args: Array<Any?>?): Boolean {
        if (args == null) {
            return true
        }
        val intentIndex = ArgIndexHelper.instance
            .findIntentIndex(enumMethodName, args)
        if (intentIndex < 0) {
            return true
        }
        val intent: Intent = args[intentIndex] as Intent
        val permissionIndex = ArgIndexHelper.instance
            .findPermissionIndex(enumMethodName)
        if (permissionIndex < 0) {
            return true
        }
        val permission = args[permissionIndex] as String?
        if (intent.action == null && intent.component == null) {
            if (FeatureToggle.isEnabled("pt_exception_report_rate")) {
                var isReportException = true
                val e = Logger.stackTrace(Exception())
                // Stack traces containing any of the hidden prefixes are not reported.
                for (prefix in hiddenPackagePrefixes) {
                    if (e.contains(prefix)) {
                        isReportException = false
                        break
                    }
                }
                if (isReportException) {
                    BroadcastErrorReporter.report("invalid broadcast", null, null, null, throwable = Exception())
                }
            }
            return false
        }
        //System intent
        if (ArgIndexHelper.instance.isSystemIntent(intent)) {
            return true
        }
        if (IntentBlocklist.INSTANCE.get().handleIntent(intent)) {
            return true
        }
        val appIndex = ArgIndexHelper.instance
            .findBroadcastPermissionIndex(enumMethodName)
        if (appIndex < 0) {
            BroadcastErrorReporter.report(
                "broadcastPermissionIndex invalid", null,
                intent.action, intent.component
            )
            return true
        } else {
            // Clears the broadcast-permission argument when it is a String or an array, so the
            // original permission filtering is not applied.
            if (args[appIndex] is String || args[appIndex] is Array<*>) {
                args[appIndex] = null
            }
        }
        val gamePackageName = PhantomSdk.getPhantomRuntime().getGamePackageName()
        if (gamePackageName == null) {
            BroadcastErrorReporter.report("broadcast send early", null, intent.action, null, throwable = Exception())
            return true
        }
        // Broadcasts aimed at another package are dropped. Ones aimed at com.google.android.gms
        // are dropped without a report.
        if (intent.`package` != null && intent.`package` != gamePackageName) {
            if (intent.`package` != "com.google.android.gms") {
                BroadcastErrorReporter.report("broadcast send other app", null, intent.action, null)
            }
            return false
        }
        //App component
        intent.`package` = gamePackageName
        val enabled = FeatureToggle.isEnabled()
        val bccr =
            BroadcastStub(intent, gamePackageName, enabled, args, intentIndex, enumMethodName)
        val pm = ActivityManagerProxy.instance.get() as IPluginManager
        // The original call is not forwarded after this, which is why the method returns false.
        pm.sendBroadcast(intent, gamePackageName, permission, bccr, enabled)
        return false
    }

    fun handleRegisterReceiver(proxy: Any?, method: Method, args: Array<Any?>?, defaultInvoke: TriFunction<Any?, Method, Array<Any?>, Any?>): Any? {
        if (args == null) {
            return null
        }

        ArgumentSanitizer.sanitize(args)

        // The permission string is read and then cleared.
        val permissionIndex = ArgIndexHelper.instance.findReceiverPermissionIndex(args)
        val permission = args[permissionIndex] as? String
        args[permissionIndex] = null
        val receiverIndex = ArgIndexHelper.instance.findReceiverIndex(args)
        val receiver = args[receiverIndex]
        val filter = args[ArgIndexHelper.instance.findFilterIndex(args)] as? IntentFilter

        // Registrations for this action are refused and return null without calling through.
        if(filter != null && filter.hasAction("com.bytedance.openadsdk.themeTypeChangeReceiver")) {
            return null
        }

        if (receiver is IIntentReceiver) {
            val cachedBinder = receiverMap[receiver]
            // Reuses the existing wrapper so repeated registrations of one receiver share a single
            // binder.
            val remoteBinder = cachedBinder ?: ReceiverWrapper(receiver)
            args[receiverIndex] = remoteBinder
            receiverMap[receiver] = remoteBinder
        } else {
            if(AbTestConfig.instance.getABResultFromFile("pt_event_broadcast", 0) == 1){
                // A null receiver with ACTION_BATTERY_CHANGED is a sticky query. The internal
                // call, tagged with PT_BATTERY_PERMISSION, passes straight through so it is not
                // intercepted recursively.
                if ("PT_BATTERY_PERMISSION" == permission && filter != null && filter.hasAction(Intent.ACTION_BATTERY_CHANGED)) {
                    return invokeAndTrackActions(proxy, method, args, defaultInvoke, null, emptyList())
                } else if ("PT_BATTERY_PERMISSION" != permission && filter != null && filter.hasAction(Intent.ACTION_BATTERY_CHANGED)) {
                    // 电池状态缓存超过 60 秒才重新获取
                    if (SystemClock.elapsedRealtime() - IntentHolder.timestamp >= 60000) {
                        IntentHolder.intent = PhantomSdk.getHostRuntime().getHostApplication().registerReceiver(
                            null,
                            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                            "PT_BATTERY_PERMISSION", null
                        )
                        IntentHolder.timestamp = SystemClock.elapsedRealtime()
                        com.vellenor.Logger.log("PTBatteryClientManager", "get and update battery cache in " + IntentHolder.timestamp)
                    }
                    // Other sticky battery queries get the cached intent without reaching the
                    // system.
                    return IntentHolder.intent
                }else {
                    com.vellenor.Logger.log("PTBroadcastController","IntentReceiver null, may be sticky broadcast. $filter")
                }
            }

        }

        val actions = ArrayList<String>()

        //process intent-filter and add hidden actions
        if (filter != null) {
            val gamePackageName = PhantomSdk.getPhantomRuntime().getGamePackageName()
            val gameProcessName = PhantomSdk.getPhantomRuntime().getGameProcessName()
            if (gamePackageName != null && gameProcessName != null) {
                // Builds a full replacement list of actions. Prefixed actions are replaced by
                // package-qualified ones, while special non-excluded actions are kept and also get
                // a qualified copy.
                val actionsCount = filter.countActions()
                var needModifyActions = false
                for (index in 0 until actionsCount) {
                    val action = filter.getAction(index)
                    if (AbTestConfig.instance.getABResultFromFile("pt_event_broadcast", 0) == 1){
                        if (Intent.ACTION_BATTERY_CHANGED == action) {
                            // Battery changes are registered under an internal action name instead
                            // of the system one.
                            actions.add("Phantom-BATTERY_CHANGE")
                            needModifyActions = true
                            continue
                        }
                    }

                    // An action the SDK already scoped to the game (a manifest receiver's own key) stays as it is.
                    if (ArgIndexHelper.instance.isPrefixedAction(action) && !action.startsWith(ArgumentSanitizer.component(gamePackageName, ""))) {
                        // Prefixed action
                        needModifyActions = true
                        actions.add(ArgumentSanitizer.component(gamePackageName, action))
                    } else {
                        actions.add(action)
                        if (ArgIndexHelper.instance.isSpecialAction(action) && !ArgIndexHelper.instance.isExcludedAction(action)) {
                            actions.add(ArgumentSanitizer.component(gamePackageName, action))
                            needModifyActions = true
                        }
                    }
                }
                // The filter is only rewritten when an action changed, because clearing through
                // reflection and re-adding is skipped otherwise.
                if (needModifyActions) {
                    // remove all actions
                    IntentFilterRefs.instance.getActionsField()?.get(filter)?.clear()
                    // re-add actions
                    for (action in actions) {
                        filter.addAction(action)
                    }

                }
            } else {
                com.vellenor.Logger.log("PTBroadcastController","onRegisterBroadcast with game package null error !")
            }
        }
        // Only a wrapper that is a binder can be tracked by broadcastManager.
        val binder = if (args[receiverIndex] is IBinder) args[receiverIndex] as IBinder else null
        var result = invokeAndTrackActions(proxy, method, args, defaultInvoke, binder, actions)
        if(AbTestConfig.instance.getABResultFromFile("pt_event_broadcast", 0) == 1){
            // For battery registrations the return value is replaced by the cached sticky intent,
            // refreshed under the same 60-second rule.
            if (filter != null && filter.hasAction("Phantom-BATTERY_CHANGE")) {
                if (SystemClock.elapsedRealtime() - IntentHolder.timestamp >= 60000) {
                    IntentHolder.intent = PhantomSdk.getHostRuntime().getHostApplication().registerReceiver(
                        null,
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                        "PT_BATTERY_PERMISSION", null
                    )
                    IntentHolder.timestamp = SystemClock.elapsedRealtime()
                    com.vellenor.Logger.log("PTBatteryClientManager", "get and update battery cache in " + IntentHolder.timestamp)
                }
                result = IntentHolder.intent
            }
        }
        return result
    }

    /**
     * Calls through and records the binder's actions on success. On failure it reports the error
     * and returns null instead of throwing, unless the report itself throws.
     */
    fun invokeAndTrackActions(proxy: Any?, method: Method, args: Array<Any?>,
        defaultInvoke: TriFunction<Any?, Method, Array<Any?>, Any?>, binder: IBinder?, actions: List<String>
    ): Any? {
        var result: Any? = null
        try {
            result = defaultInvoke.apply(proxy, method, args)
            if(AbTestConfig.instance.getABResultFromFile("pt_event_broadcast", 0) == 1
                && binder != null && actions.isNotEmpty()){
                broadcastManager.register(binder, actions)
            }
        } catch (thr: Throwable) {
            try {
                BroadcastErrorReporter.report(
                    "dynamic", "dynamic registerReceiver failed",
                    actions.toString(), null, thr
                )
            } catch (reportError: Throwable) {
                val enableBlackListManager = FeatureToggle.isEnabled()
                if (enableBlackListManager && !ArgIndexHelper.instance.isBlockedAction(actions) && !ArgIndexHelper.instance.isBlockedPackage(actions)
                ) {
                    BroadcastErrorReporter.report("dynamic", actions.toString(), null)
                }
                // Rethrows only an error raised while reporting. The original failure is
                // swallowed.
                throw reportError
            }
            FeatureToggle.isEnabled()
            return null
        }
        val enableBlackListManager = FeatureToggle.isEnabled()
        if (enableBlackListManager && !ArgIndexHelper.instance.isBlockedAction(actions) && !ArgIndexHelper.instance.isBlockedPackage(actions)
        ) {
            BroadcastErrorReporter.report("dynamic", actions.toString(), null)
        }
        return result
    }

    /**
     * Swaps the first argument to the registered wrapper so the finish call refers to the same
     * object that was registered.
     */
    fun finishReceiver(objects: Array<Any?>?) {
        if (objects?.get(0) is IIntentReceiver) {
            objects[0] = receiverMap[objects[0]]
        } else {
            val data = ArgumentSanitizer.toBundle(
                ArgumentSanitizer.pair(
                    "game_package", PhantomSdk.getPhantomRuntime().getGamePackageName()
                ),
                ArgumentSanitizer.pair(
                    "game_process", PhantomSdk.getPhantomRuntime().getGameProcessName()
                )
            )

            data.putString("reason", "finish receiver exception")
            com.vellenor.EventTracker.instance.logEventViaService("finish_receiver_error", data, true)
        }
    }

    fun broadcastIntentWithHook(enumMethodName: String?,
        objects: Array<Any?>?) {
        if (enumMethodName != null) {
            if ("broadcastIntentWithFeature" == enumMethodName) {
                // broadcastIntentWithFeature uses only the throwing invoker. If it is absent,
                // nothing is sent.
                val hookFunction = HookRegistry.getBroadcastIntentWithFeature()
                if (hookFunction != null) {
                    val unHookObj = PhantomSdk.getHostRuntime().unHookActivityManager
                    // Passes a copy so the callee cannot modify the caller's array. A null objects
                    // array throws here.
                    hookFunction.invokeThrowing(unHookObj, *objects!!.copyOf())
                    return
                } else {
                    return
                }
            }
            val hookFunction = HookRegistry.getBroadcastIntent()
            if (hookFunction != null) {
                val unHookObj = PhantomSdk.getHostRuntime().unHookActivityManager
                hookFunction.invokeThrowing(unHookObj, *objects!!.copyOf())
            }
        } else if (AndroidVersionChecker.INSTANCE.isAtLeastR()) {
            val f = HookRegistry.getBroadcastIntentWithFeature()
            if (f != null) {
                val key = ActivityManagerServiceRef.getService()
                val avoidRiskValue = key?.invoke()
                f.invoke(avoidRiskValue as IInterface?, *objects!!.copyOf())
            }
        } else {
            val invoker = HookRegistry.getBroadcastIntent()
            if (invoker != null) {
                val key = ActivityManagerServiceRef.getService()
                val avoidRiskValue = key?.invoke()
                invoker.invoke(avoidRiskValue as IInterface?, *objects!!.copyOf())
            }
        }
    }
}
