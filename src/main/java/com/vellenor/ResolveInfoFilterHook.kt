/*
 * Hooks a package-manager query so that results from the previous handler in the chain are
 * filtered through MethodHost.isAllowedPackage and appended to a fresh queryIntentReceivers result
 * from the package manager service. invoke() calls the chain, unwraps a ParceledListSlice when the
 * hooked method returns one, filters the entries, and wraps the merged list back with
 * ArgumentSanitizer.wrap in that case.
 */
package com.vellenor

import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.Intent
import com.vellenor.dummy.IPackageManager
import java.lang.reflect.Method

/**
 * pluginFilter decides which applications' entries are kept.
 */
class ResolveInfoFilterHook(val pluginFilter: MethodHost) :
    ProxyHandlerBase<Any?>(4), HookHandler<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        hookedObject: Any?,
        callingMethod: Any?,
        inputArgs: Any?,
        previousChainResult: Any?
    ): Any? {
        val method = callingMethod as Method
        val typedArgs = inputArgs as Array<out Any?>?
        val chain = previousChainResult as TriFunction<Any?, Method, Array<out Any?>?, Any?>?

        if (typedArgs == null) {
            // With no arguments nothing is queried, the chain is not called, and null is returned.
            return null
        }

        val isListReturn = method.returnType == ParceledListSliceRef.INSTANCE.targetClass
        // Arguments are read by position: intent, resolved type, then flags widened to Long. A
        // flags argument that is not a Number throws.
        val typeRef = (PackageManagerHolder.service.get() as IPackageManager)
            .queryIntentReceivers(typedArgs[0] as Intent?, typedArgs[1] as String?, (typedArgs[2] as Number).toLong())
        // The chain must be present; its result is the hooked method's normal output.
        val resultRef = chain!!.apply(hookedObject, method, typedArgs)
        val filtered = if (resultRef != null) {
            val rawResults = if (isListReturn) {
                ParceledListSliceRef.INSTANCE.getListMethodRef()?.invoke(resultRef) as Iterable<Any>?
            } else {
                resultRef as List<Any>?
            }
            // A null chain result and a null filter result both become an empty list, so in those
            // cases typeRef is returned with nothing appended.
            val enforcedNulls = rawResults.filterByVisibility()
            if (enforcedNulls != null) {
                enforcedNulls.map { it as ResolveInfo }
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }

        // Filtered entries are appended after those from queryIntentReceivers, and duplicates are
        // not removed.
        typeRef.addAll(filtered)

        return if (isListReturn) ArgumentSanitizer.wrap(typeRef) else typeRef
    }

    private fun Iterable<Any>?.filterByVisibility(): Iterable<Any>? =
        when {
            StringUtils.equalsSafe(ResolveInfo::class.java, ResolveInfo::class.java) -> {
                // An entry is kept when its activity, service or provider info belongs to an
                // application that pluginFilter allows.
                this?.filter { element ->
                    val resolveInfo = element as ResolveInfo
                    MethodHost.isAllowedPackage(pluginFilter, resolveInfo.activityInfo?.applicationInfo)
                        || MethodHost.isAllowedPackage(pluginFilter, resolveInfo.serviceInfo?.applicationInfo)
                        || MethodHost.isAllowedPackage(pluginFilter, resolveInfo.providerInfo?.applicationInfo)
                }
            }

            StringUtils.equalsSafe(ResolveInfo::class.java, ProviderInfo::class.java) ->
                this?.filter { element ->
                    MethodHost.isAllowedPackage(pluginFilter, (element as ProviderInfo).applicationInfo)
                }

            else -> emptyList()
        }
}
