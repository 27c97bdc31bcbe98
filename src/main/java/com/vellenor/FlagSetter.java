package com.vellenor;

/**
 * A boolean flag holder.
 * Can read and set boolean flags.
 */
public interface FlagSetter {

    /**
     * Set boolean flag.
     */
    void setFlag(String flagName, boolean flagValue);

    /**
     * Read boolean flag.
     */
    boolean hasFlag(String flagName);
}
