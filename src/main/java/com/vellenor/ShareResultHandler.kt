/*
 * Turns a share result intent that carries a pt_share transaction URI into a launch of the named
 * game's WXEntryActivity. It takes the package from the URI authority and the decoded fragment as
 * the new transaction extra, then starts the game through gameManager.
 */
package com.vellenor

import android.content.Intent
import android.net.Uri
import android.os.RemoteException
import java.net.URLDecoder

class ShareResultHandler {

    /**
     * Returns false when the intent is not a pt_share result, and true once a start has been
     * attempted, whatever its outcome.
     */
    @Throws(RemoteException::class)
    fun handleShareIntent(intentData: Intent): Boolean {
        val shareExtras = intentData.extras ?: return false
        val shareTransaction = shareExtras.getString("_wxapi_baseresp_transaction") ?: return false
        val shareUri = Uri.parse(shareTransaction)
        if (!StringUtils.equalsSafe("pt_share", shareUri.scheme)) return false

        val packageName = shareUri.authority ?: return false
        // The authority must form a single path segment because it is used to look up the game's
        // base APK file.
        if (!isPackageNameSegment(packageName)) return false
        // When the fragment is missing, the transaction extra is set to null.
        val uriParams = shareUri.fragment?.let { URLDecoder.decode(it) }
        val wxEntryIntent = Intent(intentData).apply {
            setPackage(packageName)
            setClassName(packageName, "$packageName.wxapi.WXEntryActivity")
            putExtra("_wxapi_baseresp_transaction", uriParams)
        }

        val launchResult = PhantomSdk.gameManager.startGame(
            PluginStorage.getBaseApkFile(packageName).absolutePath,
            packageName,
            wxEntryIntent
        )

        // If the explicit package blocked resolution, the start is retried once with the package
        // cleared but the class name kept, and the retry's result is not checked.
        if (StringUtils.equalsSafe("Start Intent Not Resolved", launchResult.error)) {
            wxEntryIntent.setPackage(null)
            PhantomSdk.gameManager.startGame(
                PluginStorage.getBaseApkFile(packageName).absolutePath,
                packageName,
                wxEntryIntent
            )
        }

        return true
    }

    private fun isPackageNameSegment(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." &&
            name.indexOf('/') < 0 && name.indexOf('\\') < 0
}
