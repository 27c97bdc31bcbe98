package com.vellenor

class HandleFactory {
    /**
     * Each call builds a new HookBuilderHolder for the entry; nothing is cached.
     */
    fun create(loadedApk: PackageFlagMessage.Entry): HookBuilderHolder {
        return HookBuilderHolder(loadedApk)
    }
}
