package com.vellenor.dummy;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the host's game-process slots: the stub services "...stub.proxy<d>.PTProxyServiceStub$P<dd>"
 * of its manifest, one process per slot.
 */
public final class ComponentFactory {
    private static final String SLOT_SERVICE = "com\\.vellenor\\.app\\.stub\\.proxy\\d\\.PTProxyServiceStub.P\\d{2}";

    /** The first stub service of each game process, in manifest order. */
    public List<ServiceInfo> slotServices(Context context) {
        List<ServiceInfo> slots = new ArrayList<>();
        List<String> processes = new ArrayList<>();
        try {
            ServiceInfo[] services = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services == null) {
                return slots;
            }
            for (ServiceInfo info : services) {
                if (info.name.matches(SLOT_SERVICE) && !processes.contains(info.processName)) {
                    processes.add(info.processName);
                    slots.add(info);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return slots;
        }
        return slots;
    }

    public ComponentName componentOf(ServiceInfo info) {
        return new ComponentName(info.packageName, info.name);
    }
}
