/*
 * Intercepts a content-change notification: the first argument, either one Uri or a Uri array, is
 * narrowed to the URIs that ContentServiceProxy.checkGameProvider accepts for uriFilter. Any URIs
 * that pass are sent to the IPTContentService held by ContentServiceClient, tagged with the game
 * package name. The original call is never invoked, and the hook always returns
 * UnitValue.INSTANCE.
 */
package com.vellenor

import android.database.IContentObserver
import android.net.Uri
import com.vellenor.dummy.IPTContentService
import java.lang.reflect.Method

class ContentObserverHook(val uriFilter: ContentServiceProxy) : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Method, Array<Any?>?, TriFunction<Any?, Method, Array<Any?>?, Any?>, Any?> {

    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?, original: TriFunction<Any?, Method, Array<Any?>?, Any?>): Any? {
        if (args == null) return UnitValue.INSTANCE

        val first = args[0]
        var uris: Array<Uri> = if (first is Uri) {
            arrayOf(first)
        } else {
            // A first argument that is neither a Uri nor a Uri array returns early without
            // notifying anyone.
            first as? Array<Uri> ?: return UnitValue.INSTANCE
        }

        val filteredUris = ArrayList<Uri>()
        for (uri in uris) {
            if (ContentServiceProxy.checkGameProvider(uriFilter, uri)) {
                filteredUris.add(uri)
            }
        }
        uris = filteredUris.toTypedArray()

        if (uris.isNotEmpty()) {
            val observer = args[1] as? IContentObserver
            // args[1] becomes null if it is not an IContentObserver, but args[2] must be a Boolean
            // or the cast throws; a non-Int user id falls back to 0.
            val observerSelf = args[2] as Boolean
            val userId = if (args[3] is Int) args[3] as Int else 0

            val gamePackageName = PhantomSdk.phantomRuntime.gamePackageName
            val contentService = ContentServiceClient.service.get() as IPTContentService
            contentService.notifyChange(uris, observer, observerSelf, userId, 0, 0, gamePackageName)
        }

        return UnitValue.INSTANCE
    }
}
