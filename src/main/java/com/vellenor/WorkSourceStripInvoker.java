/*
 * Pre-hook for alarm calls. It nulls the first argument whose class is exactly WorkSource, and
 * passes any PendingIntent that AlarmServiceHook finds to
 * ArgumentSanitizer.clearPendingIntentToken. It then returns UnitValue.
 */
package com.vellenor;

import android.app.PendingIntent;
import android.os.WorkSource;

public final class WorkSourceStripInvoker extends ProxyHandlerBase implements TriFunction {
    public final AlarmServiceHook target;

    public WorkSourceStripInvoker(AlarmServiceHook alarmServiceHook) {
        super(3);
        this.target = alarmServiceHook;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        Object[] objArr = (Object[]) obj3;
        int length = objArr == null ? 0 : objArr.length;
        int i = -1;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                break;
            }
            int i3 = i2 + 1;
            Object obj4 = objArr[i2];
            // This is an exact class comparison, so a subclass of WorkSource does not match.
            if (StringUtils.equalsSafe(obj4 != null ? obj4.getClass() : null, WorkSource.class)) {
                i = i2;
                break;
            }
            i2 = i3;
        }
        // Only the first match is cleared; for example, args {intent, ws, ws2} set index 1 to null
        // and leave ws2.
        if (i != -1 && objArr != null) {
            objArr[i] = null;
        }
        PendingIntent pendingIntent = AlarmServiceHook.extractPendingIntent(this.target, objArr);
        if (pendingIntent != null) {
            ArgumentSanitizer.clearPendingIntentToken(pendingIntent);
        }
        return UnitValue.INSTANCE;
    }
}
