/*
 * Records per-game timing marks for installing and launching a game and turns them into one
 * launch-time event. Stages that take a package name are stored as elapsedRealtime values in
 * per-package JSON objects, in launchData or installData. Stages without a package name go into
 * plain fields of this singleton. getFirstHalfData hands one package's JSON out as a string and
 * removes it, and recoveryFirstHalfData parses such a string back into the fields.
 * reportLaunchTime then subtracts pairs of fields into a Bundle, so its durations only mean
 * something after that recovery and after the in-process record calls have run.
 */
package com.vellenor

import android.os.Bundle
import android.os.SystemClock

import androidx.core.os.bundleOf

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * 宿主机侧log记录器
 */
object HostLogger {

    /**
     * Only recoveryFirstHalfData sets these two flags; buildLaunchTimeBundle uses them to pick
     * which timestamps bound the find_activity_task, pre_bind_application and
     * after_application_on_create spans.
     */
    private var isPreBindApplication = false
    private var isPreStartGame = false
    /**
     * Starts as true, which makes buildInstallTimeBundle report only install_time 0.
     * recoveryFirstHalfData sets it to false only when all eight install keys parse.
     */
    private var installTimeRecorded: Boolean = true
    /**
     * reportLaunchTime sends nothing while this is false; recoveryFirstHalfData overwrites it from
     * the game_start_by_launch key.
     */
    private var gameStartByLaunch = true
    /**
     * This field and the install-stage fields below it are assigned only by recoveryFirstHalfData.
     */
    private var gameStartTime: Long = 0L
    private var endInstallTime: Long = 0L
    private var launchGameStartTime: Long = 0L
    private var startInstallTime: Long = 0L
    private var startParseXmlTime: Long = 0L
    private var startCopyApkTime: Long = 0L
    private var startCopySoTime: Long = 0L
    private var startHandlePermissionTime: Long = 0L
    private var startDex2oatTime: Long = 0L
    private var startSavePackageInfoTime: Long = 0L
    /**
     * Maps a package name to its JSON of timestamps and flags; putTimestamp and getOrCreateJson
     * add entries on demand.
     */
    private val launchData = HashMap<String, JSONObject>()
    private val installData = HashMap<String, JSONObject>()

    /**
     * Per-package execute-path strings; every access is synchronized on this map itself.
     */
    private val executePathLists = HashMap<String, ArrayList<String>>()

    /**
     * The next four fields are filled only by recoveryFirstHalfData; the fields after them are set
     * by record methods in this process, and each new call overwrites the last value.
     */
    private var findActivityTaskStartTime = 0L
    private var startProcessTime = 0L
    private var endStartProcessTime = 0L
    private var endActivityFirstHalfTime = 0L
    /**
     * Set by recordBindApplicationStart and cleared by each buildLaunchTimeBundle, so the
     * application-stage durations are reported at most once per bind.
     */
    private var bindApplicationFlag = false
    private var makeApplicationEndTime = 0L
    private var applicationOnCreateStartTime = 0L
    private var applicationOnCreateEndTime = 0L
    private var handleLaunchActivityStartTime = 0L
    private var handleLaunchActivityEndTime = 0L
    private var activityOnCreatePrepareTime = 0L
    private var activityOnCreateStartTime = 0L
    private var activityOnCreateEndTime = 0L
    private var serviceInjectEndTime = 0L
    private var serviceInjectStartTime = 0L
    private var bindApplicationStartTime = 0L
    private var makeApplicationStartTime = 0L

    private fun write(message: String) {
        Logger.log("PT_GES", message)
    }

    /**
     * An unseen package gets an empty JSONObject that is stored, so even read-only callers such as
     * hasGameStarted leave an entry behind.
     */
    private fun getOrCreateJson(packageName: String, data: HashMap<String, JSONObject>): JSONObject {
        return data.getOrPut(packageName) { JSONObject() }
    }

    /**
     * A null package or key is ignored. Without isForce the first value wins: two recordGameStart
     * calls at 500 and 900 keep 500.
     */
    private fun <T : Any> putTimestamp(packageName: String?, key: String?, value: T, data: HashMap<String, JSONObject>, isForce: Boolean) {
        if (packageName == null || key == null) return
        getOrCreateJson(packageName, data).run {
            if (isForce || !has(key)) put(key, value)
        }
    }

    /**
     * 游戏启动准备开始
     */
    fun recordGameStart(packageName: String) {
        putTimestamp(packageName, "start_game", SystemClock.elapsedRealtime(), launchData, false)
        write("start Game")
    }

    /**
     * 游戏启动流程开始
     */
    fun recordLaunchGameStart(packageName: String) {
        putTimestamp(packageName, "start_launch_game", SystemClock.elapsedRealtime(), launchData, false)
        // This flag is forced, so whichever of this method and recordGameStartByLaunch runs last
        // decides its value.
        putTimestamp(packageName, "game_start_by_launch", true, launchData, true)
        write("start LaunchGame")
    }

    /**
     * 安装流程开始
     */
    fun recordInstallStart(packageName: String) {
        putTimestamp(packageName, "start_install", SystemClock.elapsedRealtime(), installData, false)
        write("start Install")
    }

    /**
     * 解析Xml流程开始
     */
    fun recordParseXmlStart(packageName: String) {
        putTimestamp(packageName, "start_parse_xml", SystemClock.elapsedRealtime(), installData, false)
        write("start ParseXml")
    }

    /**
     * 拷贝apk开始
     */
    fun recordCopyApkStart(packageName: String) {
        // This stage and the stages up to end_install go into launchData directly. start_install
        // and start_parse_xml stay in installData until transferLaunchData copies them over.
        putTimestamp(packageName, "start_copy_apk", SystemClock.elapsedRealtime(), launchData, false)
        write("start CopyApk")
    }

    /**
     * 拷贝so开始
     */
    fun recordCopySoStart(packageName: String) {
        putTimestamp(packageName, "start_copy_so", SystemClock.elapsedRealtime(), launchData, false)
        write("start CopySo")
    }

    /**
     * 处理权限开始
     */
    fun recordHandlePermissionStart(packageName: String) {
        putTimestamp(packageName, "start_handle_permission", SystemClock.elapsedRealtime(), launchData, false)
        write("start HandlePermission")
    }

    /**
     * dex2oat开始
     */
    fun recordDex2oatStart(packageName: String) {
        putTimestamp(packageName, "start_dex2oat", SystemClock.elapsedRealtime(), launchData, false)
        write("start Dex2oat")
    }

    /**
     * savePackageInfo开始
     */
    fun recordSavePackageInfoStart(packageName: String) {
        putTimestamp(packageName, "start_save_package_info", SystemClock.elapsedRealtime(), launchData, false)
        write("start SavePackageInfo")
    }

    /**
     * 安装流程结束
     */
    fun recordInstallEnd(packageName: String) {
        putTimestamp(packageName, "end_install", SystemClock.elapsedRealtime(), launchData, false)
        write("end install")
    }

    /**
     * 标记预启动游戏，不重复记录
     */
    fun recordPreStartGame(packageName: String) {
        // Not forced, and it also makes hasGameStarted return true for this package.
        putTimestamp(packageName, "is_pre_start_game", true, launchData, false)
        write("pre start game")
    }

    /**
     * 开始服务注入
     */
    fun recordServiceInjectStart() {
        // These in-process marks take no package name; each call replaces the previous time.
        serviceInjectStartTime = SystemClock.elapsedRealtime()
        write("start ServiceInject")
    }

    /**
     * 结束服务注入
     */
    fun recordServiceInjectEnd() {
        serviceInjectEndTime = SystemClock.elapsedRealtime()
        write("start mEndServiceInject")
    }

    /**
     * 开始BindApplication
     */
    fun recordBindApplicationStart() {
        bindApplicationFlag = true
        bindApplicationStartTime = SystemClock.elapsedRealtime()
        write("start BindApplication")
    }

    /**
     * 开始创建Application
     */
    fun recordMakeApplicationStart() {
        makeApplicationStartTime = SystemClock.elapsedRealtime()
        write("start MakeApplication")
    }

    /**
     * 创建Application结束
     */
    fun recordMakeApplicationEnd() {
        makeApplicationEndTime = SystemClock.elapsedRealtime()
        write("end MakeApplication")
    }

    /**
     * 开始Application.onCreate
     */
    fun recordApplicationOnCreateStart() {
        applicationOnCreateStartTime = SystemClock.elapsedRealtime()
        write("start ApplicationOnCreate")
    }

    /**
     * Application.onCreate结束
     */
    fun recordApplicationOnCreateEnd() {
        applicationOnCreateEndTime = SystemClock.elapsedRealtime()
        write("end ApplicationOnCreate")
    }

    /**
     * Activity.onCreate结束
     */
    fun recordActivityOnCreateEnd() {
        activityOnCreateEndTime = SystemClock.elapsedRealtime()
        write("end ActivityOnCreate")
    }

    fun recordGameStartByLaunch(packageName: String, extra: String) {
        // Forcing false here means that, once the data is recovered, reportLaunchTime logs and
        // returns without sending.
        putTimestamp(packageName, "game_start_by_launch", false, launchData, true)
        write("game start by $extra")
    }

    fun recordHandleLaunchActivityStart() {
        handleLaunchActivityStartTime = SystemClock.elapsedRealtime()
        write("start HandleLaunchActivity")
    }

    fun recordHandleLaunchActivityEnd() {
        handleLaunchActivityEndTime = SystemClock.elapsedRealtime()
        write("end HandleLaunchActivity")
    }

    fun recordCallActivityOnCreateStart() {
        activityOnCreatePrepareTime = SystemClock.elapsedRealtime()
        write("start CallActivityOnCreate")
    }

    fun recordActivityOnCreateStart() {
        activityOnCreateStartTime = SystemClock.elapsedRealtime()
        write("start ActivityOnCreate")
    }

    @Synchronized
    fun onlyMoveTaskToFront(packageName: String) {
        // With the entry gone, a later getFirstHalfData for this package returns null. It uses the
        // same object lock as getFirstHalfData.
        launchData.remove(packageName)
        write("onlyMoveTaskToFront")
    }

    /**
     * 将安装流程的部分log，转移到游戏启动流程的log中
     */
    fun transferLaunchData(oldPackageName: String, currentPackageName: String?) {
        // The install entry is removed even if the copy below fails, and with a null current
        // package it is simply dropped.
        val installJson = installData.remove(oldPackageName) ?: return
        try {
            val json = currentPackageName?.let { getOrCreateJson(it, launchData) }
            json?.apply {
                // getLong throws when a key is missing. Because start_install is put first, it is
                // kept even if start_parse_xml is then missing; the exception is only logged.
                put("start_install", installJson.getLong("start_install"))
                put("start_parse_xml", installJson.getLong("start_parse_xml"))
            }
        } catch (e: Exception) {
            write("transferData error: ${e.message}")
        }
    }

    /**
     * Each stage length is the next stage's start minus this one's. With start_install 1000 and
     * start_parse_xml 1300, install_prepare is 300.
     */
    private fun buildInstallTimeBundle(bundle: Bundle, packageName: String) {
        if (installTimeRecorded) {
            bundle.putLong("install_time", 0L)
            return
        }
        bundle.putLong("install_prepare", startParseXmlTime - startInstallTime)
        bundle.putLong("parse_xml", startCopyApkTime - startParseXmlTime)
        bundle.putLong("copy_apk", startCopySoTime - startCopyApkTime)
        bundle.putLong("copy_so", startHandlePermissionTime - startCopySoTime)
        bundle.putLong("handle_permission", startDex2oatTime - startHandlePermissionTime)
        bundle.putLong("dex2oat", startSavePackageInfoTime - startDex2oatTime)
        bundle.putLong("save_package_info", endInstallTime - startSavePackageInfoTime)
        val installTime = (endInstallTime - startInstallTime)
        bundle.putLong("install_time", installTime)
        // At 60000 ms or more a failure is sent through reportFailed, but the durations stay in
        // the bundle, which is still reported.
        if (installTime >= 60000L) {
            reportFailed(packageName, "安装超时")
        }
    }

    /**
     * Like the install bundle, each key is the gap between two recovered or recorded timestamps.
     * Fields never set stay 0 and can produce large or negative spans.
     */
    private fun buildLaunchTimeBundle(bundle: Bundle, packageName: String) {
        bundle.putLong("launch_prepare", launchGameStartTime - gameStartTime)
        bundle.putLong("get_launch_intent", findActivityTaskStartTime - launchGameStartTime)
        // For a pre-started game the find phase ends at endActivityFirstHalfTime; otherwise it
        // ends at startProcessTime.
        if (isPreStartGame) {
            bundle.putLong("find_activity_task", endActivityFirstHalfTime - findActivityTaskStartTime)
        } else {
            bundle.putLong("find_activity_task", startProcessTime - findActivityTaskStartTime)
        }
        // The three flags are stored as the strings "true" and "false", not as booleans.
        bundle.putString("bind_application_if_need", if (bindApplicationFlag) "true" else "false")
        bundle.putString("is_pre_bind_application", if (isPreBindApplication) "true" else "false")
        bundle.putString("is_pre_start_game", if (isPreStartGame) "true" else "false")
        if (bindApplicationFlag) {
            bundle.putLong("start_process", endStartProcessTime - startProcessTime)
            bundle.putLong("service_inject", serviceInjectEndTime - serviceInjectStartTime)
            // The pre_bind_application span starts at the end of process start when pre-bound, and
            // at handleLaunchActivityStartTime otherwise.
            if (isPreBindApplication) {
                bundle.putLong("pre_bind_application", bindApplicationStartTime - endStartProcessTime)
            } else {
                bundle.putLong("pre_bind_application", bindApplicationStartTime - handleLaunchActivityStartTime)
            }
            bundle.putLong("make_application_prepare", makeApplicationStartTime - bindApplicationStartTime)
            bundle.putLong("make_application", makeApplicationEndTime - makeApplicationStartTime)
            bundle.putLong("application_on_create_prepare", applicationOnCreateStartTime - makeApplicationEndTime)
            bundle.putLong("application_on_create", applicationOnCreateEndTime - applicationOnCreateStartTime)
            if (isPreBindApplication) {
                bundle.putLong("after_application_on_create", endActivityFirstHalfTime - applicationOnCreateEndTime)
            } else {
                bundle.putLong("after_application_on_create", handleLaunchActivityEndTime - applicationOnCreateEndTime)
            }
        }
        bundle.putLong("activity_half_time", endActivityFirstHalfTime - gameStartTime)
        // Cleared after use, so a later report without a new recordBindApplicationStart leaves out
        // the application block.
        bindApplicationFlag = false
        bundle.putLong("ams_start_activity", handleLaunchActivityStartTime - endActivityFirstHalfTime)
        bundle.putLong("handle_launch_activity", handleLaunchActivityEndTime - handleLaunchActivityStartTime)
        bundle.putLong("activity_thread_start_activity", activityOnCreatePrepareTime - handleLaunchActivityEndTime)
        bundle.putLong("activity_on_create_prepare", activityOnCreateStartTime - activityOnCreatePrepareTime)
        bundle.putLong("activity_on_create", activityOnCreateEndTime - activityOnCreateStartTime)
        bundle.putLong("activity_second_half_time", activityOnCreateEndTime - endActivityFirstHalfTime)
        // The launch total runs from gameStartTime to the end of Activity.onCreate. For example,
        // 2000 to 34000 gives 32000, which is at least 30000, so a timeout failure is also
        // reported.
        val launchTime = (activityOnCreateEndTime - gameStartTime)
        bundle.putLong("launch_time", launchTime)
        if (launchTime >= 30000L) {
            reportFailed(packageName, "启动超时")
        }
    }

    /**
     * 上报游戏启动时间
     */
    fun reportLaunchTime(packageName: String) {
        // The default is true; only recovered data can turn it off.
        if (!gameStartByLaunch) {
            write("不是从LaunchGame()方法启动的游戏")
            return
        }
        val bundle = Bundle()
        // The install bundle is built before the launch bundle; either may call reportFailed
        // before the event is logged.
        buildInstallTimeBundle(bundle, packageName)
        buildLaunchTimeBundle(bundle, packageName)
        bundle.putString("pkg_name", packageName)
        PhantomSdk.gameRuntime?.gamePackageInfo?.applicationInfo?.sourceDir?.let {
            val file = File(it)
            // The size is whole megabytes, truncated: 5,500,000 bytes gives 5.
            if (file.exists()) bundle.putLong("apk_size", file.length() / (1024 * 1024))
        }

        write("bundle = $bundle")
        EventTracker.instance.logEventViaService("game_launch_time", bundle, true)
    }

    /**
     * 是否已经启动游戏了
     */
    fun hasGameStarted(packageName: String?): Boolean {
        // The check counts a package as started if it was either recorded as started or marked as
        // pre-started.
        packageName ?: return false
        val json = getOrCreateJson(packageName, launchData)
        return json.has("start_game") || json.has("is_pre_start_game")
    }

    fun clearExecutePathLog(packageName: String?) {
        synchronized(executePathLists) {
            packageName ?: return
            executePathLists.remove(packageName)
        }
    }

    /**
     * A null or empty package appends "(extra)" to every existing list and creates none, so with
     * no lists the entry is lost. A named package gets its own list on first use.
     */
    fun addExecutePathLog(packageName: String?, extra: String) {
        synchronized(executePathLists) {
            if (packageName.isNullOrEmpty()) {
                executePathLists.values.forEach {
                    it.add("($extra)")
                }
            } else {
                val executePathList = executePathLists.getOrPut(packageName) { ArrayList() }
                executePathList.add(extra)
            }
        }
    }

    fun getExecutePathLog(packageName: String?): String {
        synchronized(executePathLists) {
            packageName ?: return "empty package name"
            // Separate messages tell a null package apart from one with no list; otherwise the
            // list prints as "[a, b]".
            val executePathList = executePathLists[packageName] ?: return "empty execute path"
            return executePathList.toString()
        }
    }

    /**
     * 获取启动流程的前半段时间
     */
    @Synchronized
    fun getFirstHalfData(packageName: String): String? {
        // Removing the entry means a second call for the same package returns null and logs the
        // error line. It is guarded by the object's lock, not the executePathLists lock.
        val jsonString = launchData.remove(packageName)?.apply { write("IPC getFirstHalfData success，packageName = $packageName") }?.toString()
            ?: run {
                write("IPC getFirstHalfData error，packageName = $packageName")
                null
            }
        return jsonString
    }

    /**
     * 恢复子进程数据
     */
    fun recoveryFirstHalfData(jsonString: String): Boolean {
        // The outer try returns false on a bad JSON string or any missing launch key. Fields
        // assigned before the failing key keep their new values.
        return try {
            val jsonData = JSONObject(jsonString)
            // The install keys are optional as a group: any missing one sets installTimeRecorded
            // to true, which makes the report carry install_time 0.
            try {
                startInstallTime = jsonData.getLong("start_install")
                startParseXmlTime = jsonData.getLong("start_parse_xml")
                startCopyApkTime = jsonData.getLong("start_copy_apk")
                startCopySoTime = jsonData.getLong("start_copy_so")
                startHandlePermissionTime = jsonData.getLong("start_handle_permission")
                startDex2oatTime = jsonData.getLong("start_dex2oat")
                startSavePackageInfoTime = jsonData.getLong("start_save_package_info")
                endInstallTime = jsonData.getLong("end_install")
                installTimeRecorded = false
            } catch (e: Exception) {
                installTimeRecorded = true
            }
            gameStartTime = jsonData.getLong("start_game")
            launchGameStartTime = jsonData.getLong("start_launch_game")
            findActivityTaskStartTime = jsonData.getLong("start_find_activity_task")
            startProcessTime = jsonData.getLong("start_process")
            endStartProcessTime = jsonData.getLong("end_start_process")
            endActivityFirstHalfTime = jsonData.getLong("end_activity_first_half")
            gameStartByLaunch = jsonData.getBoolean("game_start_by_launch")
            // The pre-start flags are optional. If is_pre_bind_application parses but
            // is_pre_start_game is missing, the first one is kept and the second keeps its
            // previous value.
            try {
                isPreBindApplication = jsonData.getBoolean("is_pre_bind_application")
                isPreStartGame = jsonData.getBoolean("is_pre_start_game")
            } catch (e: Exception) {
                write("no preBindApplication or no preStartGame: ${e.message}")
            }
            true
        } catch (e: Exception) {
            write("recoveryFirstHalfData error: ${e.message}")
            false
        }
    }

    /**
     * Drops the package's launch data, and its install entry when installKey is given. The reason
     * is then sent to the host application as an execute-path entry through IpcClient.
     */
    fun reportFailed(packageName: String, extra: String, installKey: String? = null, event: String = "PT_GES_FAILED") {
        launchData.remove(packageName)
        installKey?.let { installData.remove(it) }
        write("report Failed reason : $extra")
        val hostApplication = PhantomSdk.hostRuntime.hostApplication
        val bundle = bundleOf("KEY_EXECUTE_PATH_PACKAGE" to packageName, "KEY_ADD_EXECUTE_PATH" to extra)
        IpcClient.INSTANCE.call(hostApplication, "GAME_LAUNCH_STATISTICS", "METHOD_ADD_EXECUTE_PATH", bundle)
    }
}
