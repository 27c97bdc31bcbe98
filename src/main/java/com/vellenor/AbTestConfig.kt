package com.vellenor

import androidx.core.os.bundleOf
import com.vellenor.export.internal.ipt.IPTABManager

/**
 * A/B switches: live results asked from the host's callback over IPC, or the values the host
 * wrote to the A/B file.
 */
object AbTestConfig : IPTABManager {

    @JvmField
    val instance: AbTestConfig = this

    override fun getABResultFromFile(key: String, def: Int): Int {
        return AbWriter.read(key, def)
    }

    /**
     * The game asks the server, other processes ask the main process; a failed call or a missing
     * result gives def.
     */
    override fun getABResult(key: String, def: Int, internal: Boolean): Int {
        val method = if (internal) "method_internal_ab_result" else "method_ab_result"
        val app = PhantomSdk.getHostRuntime().getHostApplication()
        val result = try {
            if (PhantomSdk.isGameProcess()) {
                ProviderAuthorityHolder.INSTANCE.callLocal(app, "ABResultHandler", method, bundleOf("key_ab_name" to key))
            } else {
                ProviderAuthorityHolder.INSTANCE.callProvider(app, "ABResultHandler", method, bundleOf("key_ab_name" to key))
            }
        } catch (e: Exception) {
            Logger.logPtException(e)
            null
        }
        if (result == null || !result.containsKey("key_ab_result")) return def
        return result.getInt("key_ab_result", def)
    }
}
