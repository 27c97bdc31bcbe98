package com.vellenor

import java.io.Serializable

class SerializableResolver : IdResolverBase(), Serializable {

    /**
     * Every lookup goes to the shared IdResolverBase instance. This object holds no lookup state
     * of its own.
     */
    override fun lookup(resId: Int): Int =
        IdResolverBase.instance.lookup(resId)
}
