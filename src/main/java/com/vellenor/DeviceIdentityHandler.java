package com.vellenor;

import java.lang.reflect.Method;

public final class DeviceIdentityHandler implements IpcResultCache {
    public final long timeoutMillis = 3000;
    public volatile String deviceId;
    public volatile CacheEntry cellLocation = new CacheEntry(null, false, 0L, 7);

    @Override
    public CacheEntry invoke(Method method, Object[] objArr) {
        switch (method.getName()) {
            case "getCellLocation":
                return this.cellLocation.isFresh(this.timeoutMillis) ? this.cellLocation : null;
            case "getUniqueDeviceId":
                String str = this.deviceId;
                if (str != null) {
                    return new CacheEntry(str, false, 0L, 6);
                }
                return null;
            default:
                return new CacheEntry(CallScope.NOT_IN_METHODS, false, 0L, 6);
        }
    }

    @Override
    public void invokeVoid(Method method, Object[] objArr, Object obj2) {
        switch (method.getName()) {
            case "getCellLocation":
                this.cellLocation.update(obj2);
                return;
            case "getUniqueDeviceId":
                this.deviceId = (String) obj2;
                return;
            default:
                return;
        }
    }
}
