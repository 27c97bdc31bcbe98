package com.vellenor

/**
 * A helper whose steps do nothing; callers keep it where a hook point may later act.
 */
object NoOpWrapper {
    fun update() {
    }

    fun doNothing() {
    }
}
