/*
 * Packs process-start error details into a Bundle and posts them asynchronously through
 * EventTracker as a start_process_error_event. The static helper puts default values in place of
 * the optional arguments chosen by a bit mask, then calls the same instance method.
 */
package com.vellenor;

import android.os.Bundle;

public final class ProcessErrorReporter {
    public static final ProcessErrorReporter INSTANCE = new ProcessErrorReporter();

    public ProcessErrorReporter() {
    }

    public final void reportProcessError(String packageName, String processName, String from, String errType, String msg, String tailInfo, boolean isReport, String auth, long pullProcessTime, String processContent) {
        // Bundle keys differ from the parameter names in two places: tailInfo is sent as stack and
        // isReport as is_report.
        Bundle params = ArgumentSanitizer.bundleOf(ArgumentSanitizer.toPair("packageName", packageName),
                ArgumentSanitizer.toPair("processName", processName),
                ArgumentSanitizer.toPair("from", from),
                ArgumentSanitizer.toPair("errType", errType),
                ArgumentSanitizer.toPair("msg", msg),
                ArgumentSanitizer.toPair("stack", tailInfo),
                ArgumentSanitizer.toPair("is_report", isReport),
                ArgumentSanitizer.toPair("auth", auth),
                ArgumentSanitizer.toPair("pullProcessTime", pullProcessTime),
                ArgumentSanitizer.toPair("processContent", processContent));

        EventTracker.instance.postEventAsync("start_process_error_event", params);
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public static void reportProcessErrorDefaults(ProcessErrorReporter receiver, String packageName, String processName, String from, String errType, String msg, String tailInfo, boolean isReport, String auth, long pullProcessTime, String processContent, int flags) {
        // Bits 16 through 512 map, in order, to msg, tailInfo, isReport, auth, pullProcessTime and
        // processContent; lower bits are not checked, so the first four arguments always pass
        // through. Example: flags 80 (16 + 64) blanks msg and forces report to true, and leaves
        // the rest as given.
        boolean report = isReport;
        if ((flags & 16) != 0) {
            msg = "";
        }
        if ((flags & 32) != 0) {
            tailInfo = "";
        }
        if ((flags & 64) != 0) {
            report = true;
        }
        if ((flags & 128) != 0) {
            auth = "";
        }
        if ((flags & 256) != 0) {
            pullProcessTime = 0;
        }
        if ((flags & 512) != 0) {
            processContent = "";
        }
        receiver.reportProcessError(packageName, processName, from, errType, msg, tailInfo, report, auth, pullProcessTime, processContent);
    }
}
