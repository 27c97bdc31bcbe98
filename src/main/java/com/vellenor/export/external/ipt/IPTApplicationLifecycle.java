package com.vellenor.export.external.ipt;

import android.app.Application;

/**
 *
 * Application的生命周期，插件和游戏进程分别回调
 **/
public interface IPTApplicationLifecycle {

    /**
     * 替换任意一个被替换的 Application 的 attachBaseContext 的回调，用于 Hook，对 preload 的 Application 无感知
     * dispatchInstrumentationInterface 中
     * @param app 替换的 Application 实例
     */
    void onHostAppAttachBaseContext(Application app);

    /**
     * 在 debug 包的案例，hostApplication 的 onCreate，
     * dispatchInstrumentationInterface 中
     * @param app 替换的 Application 实例
     */
    void onHostAppCreate(Application app);


    /**
     * 在完成 ProxyComponentManager 的初始化之后，在 attachBaseContext 方法内调用
     * @param packageName 包名
     * @param className Application 类名
     */
    void beforeNewApplication(String packageName,String className);

    /**
     * 在 new Application 之后，但是 attachBaseContext 和 onCreate 之前，尚未将 activityThread 的相关属性替换成自己的
     * @param app 传入的 Application 实例
     */
    void afterAttachBaseContext(Application app);

    /**
     * 在 make Application 之前，也就是 attachBaseContext 结束之后，onCreate 之前调用
     * @param app 传入的 Application 实例
     */
    void beforeApplicationOnCreated(Application app);

    /**
     * 在 make Application 之后调用，也就是 onCreate 已经被调用
     * @param app 传入的 Application 实例
     */
    void afterApplicationOnCreated(Application app);

}
