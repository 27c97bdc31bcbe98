/*
 * Hook callbacks for the service methods of ActivityManager. Each one receives the intercepted
 * receiver, the Method, the argument array and an invoker that performs the real call. When an
 * intent resolves to a game ServiceInfo, the start and bind paths replace the intent argument with
 * what pluginManager.startService returns and then invoke the real method. Stop skips the real
 * call for resolved intents, and unresolved intents mostly pass straight through. A KeepAliveToken
 * is created for start and bind and released once the real call returns or the bind path gives up
 * early. Component reports go to ComponentReporter only when FeatureToggle enables them.
 */
package com.vellenor

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.Looper

import com.vellenor.app.stub.ProxyServiceStubBase
import com.vellenor.dummy.IntentUtils

import java.lang.reflect.Method
import java.util.ArrayList

class ServiceProxyHandler : PhantomMarker {

    /**
     * Null args give an empty list; otherwise args[0] is cast to Int and passed as the second
     * argument of getServices.
     */
    override fun getRunningServices(receiver: Any?, method: Method?, args: Array<Any?>?, invoker: (Any?, Method?, Array<Any?>?) -> Any?): List<ActivityManager.RunningServiceInfo> {
        if (args != null) {
            // args[0] is passed to getServices unchanged. Every returned entry is converted, and
            // none is filtered out.
            val amServices = ActivityManagerProxy.INSTANCE.pluginManager.getServices(PhantomSdk.phantomRuntime.gamePackageName, args[0] as Int)
            val running = ArrayList<ActivityManager.RunningServiceInfo>()
            for (service in amServices) {
                val info = HookDispatcher.instance.toRunningServiceInfo(service)
                running.add(info)
            }
            return running
        }
        return emptyList()
    }

    override fun startService(receiver: Any?, method: Method?, args: Array<Any?>?, invoker: (Any?, Method?, Array<Any?>?) -> Any?): ComponentName? {
        if (args != null) {
            // The intent is expected at index 1, and that slot is replaced when the service
            // resolves.
            val intent = args[1] as Intent
            val info = IntentUtils.getServiceInfo(intent)
            val serviceReport = FeatureToggle.instance.isComponentReportEnabled()
            if (info != null) {
                val serviceName = info.name
                // For this one service class the original component is returned without calling
                // the real method and without creating a token.
                if (serviceName.contains("com.excelliance.lbsdk.main.BGService")) return intent.component
                val processName = info.processName
                // On O and later, only the first Boolean in the argument array is changed; if
                // there is none, the array is left as it is.
                if (AndroidVersionChecker.INSTANCE.isAtLeastO()) {
                    // 将第一个Boolean参数置为false
                    var position = -1
                    for (i in args.indices) {
                        if (args[i] !is Boolean) {
                            continue
                        }
                        position = i
                        break
                    }
                    if (position != -1) {
                        args[position] = false
                    }
                }
                val token = KeepAliveToken()
                // The plugin manager receives the intent, its ServiceInfo, a fresh BundleBinder
                // bundle and the token, and its result becomes the argument the real call sees.
                args[1] = ActivityManagerProxy.INSTANCE.pluginManager.startService(intent, info, BundleBinder().bundle, token.token, serviceReport)
                if (serviceReport) {
                    ComponentReporter.onBindWithResult(true, intent, info)
                }
                try {
                    invoker(receiver, method, args)
                } finally {
                    // The token is held until the real call has returned or failed.
                    token.release()
                }
                // The caller gets the original intent's component, not whatever the real call
                // returned.
                return intent.component
            } else {
                if (serviceReport) {
                    ComponentReporter.onBindWithResult(false, intent, info)
                }
                // Unresolved intents go to the real method unchanged, and its result is cast to
                // ComponentName.
                return invoker(receiver, method, args) as ComponentName?
            }
        }
        return null
    }

    override fun stopService(receiver: Any?, method: Method?, args: Array<Any?>?, invoker: (Any?, Method?, Array<Any?>?) -> Any?): Int {
        if (args != null) {
            val serviceIntent = args[1] as Intent
            val info = IntentUtils.getServiceInfo(serviceIntent)
            // When the plugin manager handles the stop, 1 is returned without calling the real
            // method, and the game service behind the stub is destroyed on the main thread. Null
            // args give 0.
            var ret = 1
            val serviceReport = FeatureToggle.instance.isComponentReportEnabled()
            if (serviceReport) {
                ComponentReporter.onStopWithResult(info != null, serviceIntent, info)
            }
            if (info != null) {
                ActivityManagerProxy.INSTANCE.pluginManager.serviceStopped(info, serviceReport)
                Handler(Looper.getMainLooper()).post { ProxyServiceStubBase.stopGameService(info.name) }
            } else {
                ret = invoker(receiver, method, args) as Int
            }
            return ret
        }
        return 0
    }

    override fun invokeBindService(receiver: Any?, method: Method?, args: Array<Any?>?, invoker: (Any?, Method?, Array<Any?>?) -> Any?): Any? {
        // The failure value matches the hooked variant's return type: false when it returns a
        // primitive boolean, otherwise the integer 0.
        val returnsBoolean = method!!.returnType == Boolean::class.javaPrimitiveType
        val failed: Any = if (returnsBoolean) false else 0
        if (args == null) return failed
        // The intent is read from index 2 and the connection from index 4.
        val intent = args[2] as Intent
        val isSpecialName = "com.heytap.openid" == intent.component?.packageName && "com.heytap.openid.IdentifyService" == intent.component?.className
        if (isSpecialName) {
            // OPPO openid 服务不做绑定
            return failed
        }
        val connection = args[4] as IInterface
        val binder = connection.asBinder()
        val info = IntentUtils.getServiceInfo(intent)
        // Intents that IntentUtils reports as trusted yield the failure value, and the real method
        // is not invoked.
        val isTrustedService = IntentUtils.isTrusted(intent)
        if (isTrustedService) {
            return failed
        }
        val serviceReport = FeatureToggle.instance.isComponentReportEnabled()
        if (serviceReport) {
            ComponentReporter.onStartWithResult(info != null, intent, info)
        }
        val token = KeepAliveToken()
        if (info != null) {
            // The connection's binder is wrapped into the bundle handed to the plugin manager, and
            // the result replaces the intent at index 2.
            args[2] = ActivityManagerProxy.INSTANCE.pluginManager.startService(intent, info, ServiceConnectionBinder(binder).toBundle(), token.token, serviceReport)
        } else {
            // kservice单独进行intent处理
            if (KServiceNotifier.instance.isKService(intent.action)) {
                val proxyIntent = ActivityManagerProxy.INSTANCE.pluginManager.resolveIntent(intent)
                if (proxyIntent == null) {
                    val packageName = PhantomSdk.phantomRuntime.gamePackageName
                    val bundle = Bundle()
                    bundle.putString("pkg_name", packageName ?: PhantomSdk.phantomRuntime.gamePackageName)
                    bundle.putString("reason", "can't get proxy intent")
                    EventTracker.instance.logEventViaService("ka_notification_show_fail", bundle)
                    token.release()
                    return failed
                } else {
                    args[2] = proxyIntent
                }
            }
        }
        val result: Any?
        try {
            result = invoker(receiver, method, args)
            // The declared return type is boxed before the comparison, so a boolean method that
            // returns a java.lang.Boolean matches. A null or differently typed result is reported,
            // but it is still returned.
            val methodReturnType = method.returnType.kotlin.javaObjectType
            val realReturnType = if (null == result) null else result.javaClass
            if (methodReturnType != realReturnType) {
                val descString = "methodReturnType == $methodReturnType , methodInvokerReturnType == $realReturnType"
                EventTracker.instance.reportGameFix("bindService", descString)
            }
        } catch (throwable: Throwable) {
            val descString = "catch exception: $throwable ,\nmethodReturnType == ${method.returnType}"
            EventTracker.instance.reportGameFix("bindService", descString)
            token.release()
            return failed
        }
        token.release()
        return result
    }

}
