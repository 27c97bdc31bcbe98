package com.vellenor;

import android.os.IInterface;

public final class IpcServiceBinder extends BaseBinderProxy {
    public IpcServiceBinder(IInterface iInterface) {
        super(iInterface, null, new DisplayServiceStub(), 2);
        addMethodProxy(ActivityInterceptor.finishActivityHook);
        addMethodProxy(ActivityInterceptor.finishActivityAffinityHook);
        addMethodProxy(ActivityInterceptor.moveActivityTaskToBackHook);
        addMethodProxy(ActivityInterceptor.finishSubActivityHook);
        addMethodProxy(ActivityInterceptor.activityDestroyedHook);
        addMethodProxy(ActivityInterceptor.activityResumedHook);
        addMethodProxy(ActivityInterceptor.activityPausedHook);
        addMethodProxy(ActivityInterceptor.activityStoppedHook);
        addMethodProxy(ActivityInterceptor.activityIdleHook);
        addMethodProxy(ActivityInterceptor.setTaskDescriptionHook);
    }
}
