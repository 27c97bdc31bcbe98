// Stand-in for the APM library's IEnsure (not served by any registry): reports a state the code
// should never reach.
package com.bytedance.services.apm.api;

public interface IEnsure {
    void ensureNotReachHere(Throwable throwable, String message);
}
