package com.vellenor;

import android.os.IInterface;

public final class IpcServiceBinder extends BaseBinderProxy {
    public IpcServiceBinder(IInterface iInterface) {
        super(iInterface, null, new DisplayServiceStub(), 2);
        registerMethod(ActivityInterceptor.INSTANCE.getFINISH_ACTIVITY_HOOK());
        registerMethod(ActivityInterceptor.INSTANCE.getFINISH_ACTIVITY_AFFINITY_HOOK());
        registerMethod(ActivityInterceptor.INSTANCE.getMOVE_ACTIVITY_TASK_TO_BACK_HOOK());
        registerMethod(ActivityInterceptor.INSTANCE.getFINISH_SUB_ACTIVITY_HOOK());
        registerMethod(ActivityInterceptor.INSTANCE.getACTIVITY_DESTROYED_HOOK());
        registerMethod(ActivityInterceptor.INSTANCE.getACTIVITY_RESUMED_HOOK());
        registerMethod(ActivityInterceptor.INSTANCE.getACTIVITY_PAUSED_HOOK());
        registerMethod(ActivityInterceptor.INSTANCE.getACTIVITY_STOPPED_HOOK());
        registerMethod(ActivityInterceptor.INSTANCE.getACTIVITY_IDLE_HOOK());
        registerMethod(ActivityInterceptor.INSTANCE.getSET_TASK_DESCRIPTION_HOOK());
    }
}
