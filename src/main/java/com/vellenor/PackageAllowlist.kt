package com.vellenor

/**
 * Packages a game may see besides the host and the system: the services games call into.
 */
class PackageAllowlist {
    private val packages = setOf(
        "com.google.android.gms",
        "com.google.android.gsf",
        "com.android.vending",
        "com.google.android.webview",
        "com.android.webview"
    )

    fun isAllowed(packageName: String?): Boolean = packageName != null && packageName in packages

    companion object {
        val instance = PackageAllowlist()
    }
}
