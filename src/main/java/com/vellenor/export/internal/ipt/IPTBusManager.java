package com.vellenor.export.internal.ipt;

import android.os.Bundle;

/**
 * A call on the bus: a class's interface, with a Bundle in and out.
 */
public interface IPTBusManager {
    Bundle call(String className, String interfaceName, Bundle bundle);
}
