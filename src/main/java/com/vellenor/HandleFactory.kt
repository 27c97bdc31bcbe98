/*
 * Wraps each PackageFlagMessage.Entry in a new HookBuilderHolder; nothing is cached.
 */
package com.vellenor

class HandleFactory {
    fun create(entry: PackageFlagMessage.Entry): HookBuilderHolder {
        return HookBuilderHolder(entry)
    }
}
