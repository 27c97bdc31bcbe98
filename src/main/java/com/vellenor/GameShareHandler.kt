package com.vellenor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf

// Share intent handling for the game context
class GameShareHandler : PackageFilter {

    /**
     * The default strategy is always present; link and direct strategies are added only when their
     * app ids are non-empty.
     */
    val handlers: Set<ShareStrategy>

    /**
     * HashSet gives no iteration order, so when several strategies match, which one is logged is
     * not fixed.
     */
    init {
        val set = HashSet<ShareStrategy>()
        if (GameShareManager.wechatAppId.isNotEmpty()) {
            set.add(ShareStrategyLink())
        }
        if (GameShareManager.qqAppId.isNotEmpty()) {
            set.add(ShareStrategyDirect())
        }
        set.add(ShareStrategyDefault())
        handlers = set
    }

    /**
     * The first matching strategy is logged and true is returned; the remaining ones are not
     * checked.
     */
    override fun handleShare(context: Context, intent: Intent): Boolean {
        for (strategy in handlers) {
            if (strategy.matches(context, intent)) {
                EventTracker.instance.logEventViaService("game_share", bundleOf(
                    "share_type" to strategy.shareType(),
                    "pkg_name" to PhantomSdk.gameRuntime?.gamePackageName
                ), true)
                return true
            }
        }
        return false
    }

    /**
     * Selection args come from the query Bundle when there is one, otherwise from a String array
     * argument.
     */
    override fun handleQueryArgs(args: Array<out Any?>?): Boolean {
        if (args == null) return false

        val uriIndex = ArgumentSanitizer.indexOfType(args, Uri::class.java)
        if (uriIndex < 0) return false

        val uri = args[uriIndex] as Uri

        val bundleIndex = ArgumentSanitizer.indexOfType(args, Bundle::class.java)
        var bundle: Bundle? = null
        var selectionArgs: Array<String>?
        if (bundleIndex == -1) {
            val argIndex = ArgumentSanitizer.indexOfType(args, Array<String>::class.java, 0, 2)
            if (argIndex == -1) return false
            selectionArgs = args[argIndex] as Array<String>?
        } else {
            bundle = args[bundleIndex] as Bundle
            selectionArgs = bundle.getStringArray("android:query-arg-sql-selection-args")
        }

        // A null or empty selection-args array returns false without asking any strategy.
        if (selectionArgs == null || selectionArgs.isEmpty()) return false

        for (strategy in handlers) {
            if (strategy.matches(uri, selectionArgs)) {
                // The array is written back into the Bundle so any change a strategy made to it
                // reaches the query.
                bundle?.putStringArray("android:query-arg-sql-selection-args", selectionArgs)
                return true
            }
        }
        return false
    }

    override fun handleStartActivities(args: Array<out Any?>?): Boolean {
        val intentsIndex = args?.let { ArgumentSanitizer.indexOfType(it, Array<Intent>::class.java) }
        if (intentsIndex != null && intentsIndex >= 0) {
            @Suppress("UNCHECKED_CAST")
            val intents = args!![intentsIndex] as Array<Intent>
            // Only a batch of exactly one intent is checked; larger batches always return false.
            if (intents.isNotEmpty() && intents.size <= 1) {
                val intent = intents[0]
                for (strategy in handlers) {
                    if (strategy.canHandle(intent)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun handleIntent(intent: Intent): Boolean {
        for (strategy in handlers) {
            if (strategy.matches(intent)) {
                return true
            }
        }
        return false
    }
}
