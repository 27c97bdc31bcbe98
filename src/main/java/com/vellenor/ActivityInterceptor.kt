package com.vellenor

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import com.vellenor.dummy.IPackageManager
import com.vellenor.dummy.IntentUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.WeakHashMap

// Activity manager call interception for the game runtime
object ActivityInterceptor {

    /**
     * Install intents are recognised only when one of these actions is combined with the APK MIME
     * type.
     */
    val INSTALL_ACTIONS = arrayOf(Intent.ACTION_VIEW,
        Intent.ACTION_INSTALL_PACKAGE, "android.content.pm.action.CONFIRM_INSTALL")

    /**
     * Each hook pairs a method name with optional handlers and a trailing int whose meaning is set
     * by HookFactory.
     */
    val START_ACTIVITY_HOOK: ProxyHandlers = ProxyUtils.create("startActivity", VoidMethodHandler.INSTANCE, MethodForwardHook.INSTANCE, null, 8)

    val START_ACTIVITY_AS_USER_HOOK: ProxyHandlers = ProxyUtils.create("startActivityAsUser", VoidMethodHandler.INSTANCE, DelegatingHook.INSTANCE, null, 8)

    val START_ACTIVITY_AND_WAIT_HOOK: ProxyHandlers = ProxyUtils.create("startActivityAndWait", VoidMethodHandler.INSTANCE, MethodForwardHook.INSTANCE, null, 8)

    val START_ACTIVITY_AS_CALLER_HOOK: ProxyHandlers = ProxyUtils.create("startActivityAsCaller", DropArgsHandler.INSTANCE, ProxyDelegateInvoker.INSTANCE, null, 8)

    val START_ACTIVITY_WITH_CONFIG_HOOK: ProxyHandlers = ProxyUtils.create("startActivityWithConfig", VoidMethodHandler.INSTANCE, ProxyInvokeDispatcher.INSTANCE, null, 8)

    val START_ACTIVITIES_HOOK: ProxyHandlers = ProxyUtils.create("startActivities", ArgsHandlerHook.INSTANCE, ActivitiesHook.INSTANCE, null, 8)

    val GET_ACTIVITY_CLASS_FOR_TOKEN_HOOK: ProxyHandlers = ProxyUtils.create("getActivityClassForToken", null, BinderProxyFunction.INSTANCE, null, 10)

    val FINISH_ACTIVITY_AFFINITY_HOOK: ProxyHandlers = ProxyUtils.create("finishActivityAffinity", null, BinderKeepAliveHandler.instance, null, 10)

    val GET_CALLING_PACKAGE_HOOK: ProxyHandlers = ProxyUtils.create("getCallingPackage", null, CallingPackageHook.INSTANCE, null, 10)

    val GET_CALLING_ACTIVITY_HOOK: ProxyHandlers = ProxyUtils.create("getCallingActivity", null, CallingActivityHook.INSTANCE, null, 10)

    val ACTIVITY_RESUMED_HOOK: ProxyHandlers = ProxyUtils.create("activityResumed", ResumedHook.INSTANCE, null, null, 12)

    val FINISH_ACTIVITY_HOOK: ProxyHandlers = ProxyUtils.create("finishActivity", GameExitHook.INSTANCE, null, null, 12)

    val ACTIVITY_PAUSED_HOOK: ProxyHandlers = ProxyUtils.create("activityPaused", BinderReleaseHandler.INSTANCE, null, null, 12)

    val ACTIVITY_STOPPED_HOOK: ProxyHandlers = ProxyUtils.create("activityStopped", BinderRegistrationAction.INSTANCE, null, null, 12)

    val ACTIVITY_DESTROYED_HOOK: ProxyHandlers = ProxyUtils.create("activityDestroyed", ReleaseBinderHandler.INSTANCE, null, null, 12)

    val GET_TASKS_HOOK: ProxyHandlers = ProxyUtils.create("getTasks", null, null, TaskInfoHook, 6)

    val GET_APP_TASKS_HOOK: ProxyHandlers = ProxyUtils.create("getAppTasks", VoidMethodHandler.INSTANCE, null, AppTasksHook.INSTANCE, 4)

    val GET_RECENT_TASKS_HOOK: ProxyHandlers = ProxyUtils.create("getRecentTasks", null, null, RecentTaskFilter.INSTANCE, 6)

    val SET_REQUESTED_ORIENTATION_HOOK: ProxyHandlers = ProxyUtils.create("setRequestedOrientation", OrientationSetHook.INSTANCE, null, null, 12)

    val GET_REQUESTED_ORIENTATION_HOOK: ProxyHandlers = ProxyUtils.create("getRequestedOrientation", null, OrientationHook.instance, null, 10)

    // The activity client controller's other calls only have their arguments cleaned.
    val MOVE_ACTIVITY_TASK_TO_BACK_HOOK: ProxyHandlers = ProxyUtils.create("moveActivityTaskToBack", VoidMethodHandler.INSTANCE, null, null, 12)

    val FINISH_SUB_ACTIVITY_HOOK: ProxyHandlers = ProxyUtils.create("finishSubActivity", VoidMethodHandler.INSTANCE, null, null, 12)

    val ACTIVITY_IDLE_HOOK: ProxyHandlers = ProxyUtils.create("activityIdle", VoidMethodHandler.INSTANCE, null, null, 12)

    val SET_TASK_DESCRIPTION_HOOK: ProxyHandlers = ProxyUtils.create("setTaskDescription", VoidMethodHandler.INSTANCE, null, null, 12)

    /**
     * Returns true when the activity is listed exactly, or when any configured stack entry is
     * found in the stack string.
     */
    @JvmStatic fun isExitActivityOrStack(activity: String?, stack: String?): Boolean {
        // A missing config falls back to an empty Bundle, so both lists are null and the result is
        // false.
        val exitConfig: Bundle? = SettingsCache.INSTANCE.getSetting("pt_game_exit_config", Bundle())
        val exitActivityList = exitConfig?.getStringArrayList("pt_game_exit_activity_list")
        val exitStackList = exitConfig?.getStringArrayList("pt_game_exit_stack_list")

        if (exitActivityList != null && exitActivityList.contains(activity)) {
            return true
        }

        if (exitStackList != null) {
            val iterator = exitStackList.iterator()
            while (iterator.hasNext()) {
                if (stack!!.contains(iterator.next())) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Both the MIME type and the action must match; an APK type with any other action is not
     * treated as an install.
     */
    fun isApkInstallIntent(intent: Intent): Boolean {
        return "application/vnd.android.package-archive" == intent.type && intent.action in INSTALL_ACTIONS
    }

    /**
     * True means the intent is handed to the host and then forwarded unchanged to the original
     * call.
     */
    fun isHostHandledIntent(intent: Intent): Boolean {
        if (IntentUtils.isExported(intent)) {
            return true
        }
        if (Intent.ACTION_MAIN == intent.action && intent.hasCategory(Intent.CATEGORY_HOME)) {
            return true
        }
        if (intent.type != null && (Intent.ACTION_PICK == intent.action || "com.android.camera.action.CROP" == intent.action)) {
            return true
        }
        if (Intent.ACTION_GET_CONTENT == intent.action && intent.type != null) {
            return true
        }
        if (Intent.ACTION_CHOOSER == intent.action || "com.huawei.intent.action.hwCHOOSER" == intent.action) {
            return true
        }
        if ("android.content.pm.action.REQUEST_PERMISSIONS" == intent.action) {
            return true
        }
        // The settings page is pointed at the host package rather than whatever package the caller
        // named.
        if ("android.settings.APPLICATION_DETAILS_SETTINGS" == intent.action) {
            intent.data = Uri.parse(StringBuilderFactory.create("package:")
                .append(PhantomSdk.hostRuntime.hostPackageName).toString())
            return true
        }
        return false
    }

    /**
     * Either the one hard-coded game package or the config flag set to 1 turns the fix on.
     */
    fun shouldFixOrientation(): Boolean {
        val runtime = PhantomSdk.gameRuntime
        return "com.zhjs.bhuo" == runtime?.gamePackageName ||
            AbTestConfig.instance.getABResult("pt_fix_orientation", 0, false) == 1
    }

    /**
     * Returns false and leaves the record untouched when no task info exists for the id.
     */
    fun fillRecentTaskInfo(recentTask: ActivityManager.RecentTaskInfo): Boolean {
        val taskInfo = ActivityManagerProxy.INSTANCE.getTaskInfo(recentTask.id)
        if (taskInfo != null) {
            // baseActivity and topActivity are only written from API 23; origActivity and
            // baseIntent are always overwritten.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                recentTask.baseActivity = taskInfo.component
                val topActivity = taskInfo.sourceComponent
                if (topActivity != null) {
                    recentTask.topActivity = topActivity
                }
            }
            recentTask.origActivity = taskInfo.component
            recentTask.baseIntent = taskInfo.intent
            return true
        }
        return false
    }

    /**
     * Returns null when there is no data URI or the resolved file does not exist.
     */
    fun resolveContentIntent(intent: Intent): Intent? {
        val data = intent.data ?: return null
        // A scheme other than file or content keeps the path empty, so the existence check below
        // returns null.
        val scheme = if (data.scheme == null) "" else data.scheme
        var path: String? = ""

        when (scheme) {
            "file" -> {
                path = data.path
            }
            "content" -> {
                // Content URIs are copied into a game subfolder of the host cache so a real file
                // can be shared.
                val cacheDir = PhantomSdk.hostRuntime.hostApplication.cacheDir.toString() + "/game"
                val targetDir = File(cacheDir)
                if (!targetDir.exists()) targetDir.mkdirs()
                val resolver = PhantomSdk.hostRuntime.hostApplication.contentResolver
                // Only the file name is used so the copy stays inside the cache directory
                val outputFile = File(cacheDir, File(data.lastPathSegment).name)
                var input: InputStream? = null
                var output: FileOutputStream? = null
                try {
                    // A failed copy is logged and its partial file deleted, so the existence
                    // check below fails.
                    output = FileOutputStream(outputFile)
                    input = resolver.openInputStream(data)
                    ArgumentSanitizer.copy(input, output, 40960)
                } catch (e: IOException) {
                    Logger.printThrowable(e)
                    outputFile.delete()
                } finally {
                    try {
                        input?.close()
                    } catch (ignored: Throwable) {
                    }
                    try {
                        output?.close()
                    } catch (ignored: Throwable) {
                    }
                }
                path = outputFile.getPath()
            }
        }

        val apkFile = File(path)
        if (!apkFile.exists()) return null

        // From Android N a FileProvider URI is used because file URIs are rejected across apps;
        // older versions keep the plain file URI.
        if (AndroidVersionChecker.INSTANCE.isAtLeastN()) {
            val authority = PhantomSdk.hostRuntime.hostPackageName + ".PTFileProvider"
            intent.data = PathStrategies.get(PhantomSdk.hostRuntime.hostApplication, authority).getUriForFile(apkFile)
        } else {
            intent.data = Uri.fromFile(apkFile)
        }

        return intent
    }

    /**
     * Returns 0 when there are no arguments; otherwise an Intent argument is required, since index
     * -1 would throw.
     */
    @JvmStatic fun invokeActivityHook(proxy: Any?, method: Method, args: Array<Any?>?, handler: TriFunction<Any?, Method, Array<Any?>?, Any?>): Any? {
        if (args == null) return 0

        var intentIndex = -1
        var resultToIndex = -1

        for (j in args.indices) {
            if (args[j] is Intent) {
                intentIndex = j
                break
            }
        }

        // First argument that is a binder but not the excluded marker interface
        for (j in args.indices) {
            val value = args[j]
            val interfaces = ProxyUtils.getAllInterfaces(value?.javaClass)
            if (ArgumentSanitizer.contains(interfaces, IBinder::class.java) &&
                !ArgumentSanitizer.contains(interfaces, BinderMarker.INSTANCE.targetClass)) {
                resultToIndex = j
                break
            }
        }

        // resultWho and requestCode are read from the two slots after the binder, so the argument
        // layout must keep them there.
        val intent = args[intentIndex] as Intent
        val resultTo = if (resultToIndex != -1) args[resultToIndex] as IBinder else null
        val resultWho = if (resultToIndex != -1) args[resultToIndex + 1] as String? else null
        val requestCode = if (resultToIndex != -1) args[resultToIndex + 2] as Int else -1
        var options: Bundle? = null

        // Only an exact Bundle instance counts as options; subclasses are skipped.
        for (j in args.indices) {
            if (args[j]?.javaClass == Bundle::class.java) {
                options = args[j] as Bundle?
                break
            }
        }

        val action = intent.action
        if ("com.excelliance.open.action.startPromptActivity" == action) {
            val result = ActivityManagerConstants.INSTANCE.getStartSuccess()
            ActionReporter.report(ActionReporter.INSTANCE, "LBUpdateDialog", intent, null, null, 12)
            return result
        }

        if (isApkInstallIntent(intent)) {
            val resolvedIntent = resolveContentIntent(intent)
            if (resolvedIntent != null) {
                ActionReporter.INSTANCE.recordIntent(resolvedIntent)
            }
            // When resolution fails the slot becomes null and the call still goes through to the
            // original method.
            args[intentIndex] = resolvedIntent
            return handler.apply(proxy, method, args)
        }

        if (isHostHandledIntent(intent)) {
            ActionReporter.INSTANCE.recordDispatch(intent)
            IntentUtils.dispatchIntent(intent)
            return handler.apply(proxy, method, args)
        }

        val resolved = (PackageManagerHolder.instance.get() as IPackageManager).resolveIntent(intent, null, 0)

        // The intent has no local target, so the code decides between passing it to the system and
        // reporting success without starting anything.
        if (resolved == null) {
            // 1 lets the call go through to the system
            var startResult: Int
            val pkg = intent.getPackage()
            if (pkg != null && GameManagerImpl.INSTANCE.isGameInstalled(pkg)) {
                startResult = ActivityManagerConstants.INSTANCE.getStartIntentNotResolved()
            } else if (IntentUtils.isTrusted(intent)) {
                startResult = ActivityManagerConstants.INSTANCE.getStartIntentNotResolved()
            } else {
                val resolveInfo = PhantomSdk.hostRuntime.unHookPackageManager.resolveActivity(intent, 0)
                if (resolveInfo?.activityInfo == null) {
                    startResult = ActivityManagerConstants.INSTANCE.getStartIntentNotResolved()
                } else {
                    if (IntentUtils.actionWhitelist.contains(intent.action)) {
                        val eventData = Bundle()
                        eventData.putString("package_name", PhantomSdk.phantomRuntime.gamePackageName)
                        eventData.putString("intent_action", intent.action)
                        EventTracker.instance.logEventViaService("taptap_login", eventData, true)
                    }
                    // VIEW intents always go to the system; other actions do only when their
                    // package is whitelisted.
                    startResult = if (Intent.ACTION_VIEW == intent.action) {
                        1
                    } else {
                        val targetPackage = intent.getPackage() ?: intent.component?.packageName
                        if (targetPackage.isNullOrEmpty() || !IntentUtils.packageWhitelist.contains(targetPackage)) {
                            ActivityManagerConstants.INSTANCE.getStartSuccess()
                        } else {
                            1
                        }
                    }
                }
            }

            if (startResult == 1) {
                ActionReporter.INSTANCE.recordDispatch(intent)
                IntentUtils.dispatchIntent(intent)
                return handler.apply(proxy, method, args)
            }

            // Any result other than 1 is returned directly and the real start never happens.
            ActionReporter.report(ActionReporter.INSTANCE, "NoInvoke", intent, null, null, 12)
            return startResult
        }

        // With the flag at 1, an FPS sample is stored along with the name of the activity being
        // launched.
        if (AbTestConfig.instance.getABResult("pt_looper_fps_activity_mem", 0, false) == 1) {
            val fps = FpsMonitor.INSTANCE
            val activityName = resolved.activityInfo.name
            FpsMonitor.lastSample = fps.sample()
            FpsMonitor.lastActivityName = activityName
        }

        // A locally resolved intent never reaches the original call; it is started through the
        // proxy with default flags.
        return ActivityManagerProxy.startActivityWithDefaults(ActivityManagerProxy.INSTANCE,
            intent, resultTo, resultWho, requestCode, options, false, 32)
    }
}

/**
 * setRequestedOrientation while the orientation fix is on: the game's request is kept for the
 * token and the device is asked for no particular orientation (translucent stubs may not set one).
 */
class OrientationSetHook : ProxyHandlerBase<UnitValue>(3), TriFunction<Any?, Method, Array<Any?>?, UnitValue> {
    override fun apply(proxy: Any?, method: Method, args: Array<Any?>?): UnitValue {
        if (args != null && args.size > 1 && args[0] is IBinder && args[1] is Int && ActivityInterceptor.shouldFixOrientation()) {
            synchronized(requested) { requested[args[0] as IBinder] = args[1] as Int }
            args[1] = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        return UnitValue.INSTANCE
    }

    companion object {
        @JvmField val INSTANCE = OrientationSetHook()
        internal val requested = WeakHashMap<IBinder, Int>()
    }
}

/** getRequestedOrientation: the orientation the game asked for, where OrientationSetHook kept it. */
class OrientationHook : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Method, Array<Any?>?, TriFunction<Any?, Method, Array<Any?>?, Any?>, Any?> {
    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?, original: TriFunction<Any?, Method, Array<Any?>?, Any?>): Any? {
        val kept = args?.firstOrNull()?.let { token -> synchronized(OrientationSetHook.requested) { OrientationSetHook.requested[token] } }
        return kept ?: original.apply(proxy, method, args)
    }

    companion object {
        @JvmField val instance = OrientationHook()
    }
}

/** getRecentTasks result: only the game's tasks stay, each showing the game's activities. */
class RecentTaskFilter : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Method, Array<Any?>?, Any?, Any?> {
    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?, result: Any?): Any? {
        if (result == null) return null
        val slice = result !is List<*>
        val tasks = if (slice) ParceledListSliceRef.getListRef.invoke(result) else result as List<*>
        val kept = tasks.orEmpty().filter { ActivityInterceptor.fillRecentTaskInfo(it as ActivityManager.RecentTaskInfo) }
        return if (slice) ParceledListSliceRef.constructorRef.constructor.newInstance(kept) else kept
    }

    companion object {
        @JvmField val INSTANCE = RecentTaskFilter()
    }
}
