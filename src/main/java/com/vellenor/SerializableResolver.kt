package com.vellenor

import java.io.Serializable

class SerializableResolver : kotlin.random.Random(), Serializable {

    /**
     * Every lookup goes to the shared default Random. This object holds no lookup state
     * of its own.
     */
    override fun nextBits(bitCount: Int): Int =
        kotlin.random.Random.Default.nextBits(bitCount)
}
