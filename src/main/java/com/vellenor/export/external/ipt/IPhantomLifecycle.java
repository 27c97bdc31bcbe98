package com.vellenor.export.external.ipt;

import android.app.Application;

/**
 * 生命周期的顶层管理类
 */

public interface IPhantomLifecycle extends IPTApplicationLifecycle, Application.ActivityLifecycleCallbacks {

}
