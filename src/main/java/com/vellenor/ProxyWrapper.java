package com.vellenor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class ProxyWrapper {
    public String name;
    public int corePoolSize = 1;
    public int maxPoolSize = 1;
    public BlockingQueue<Runnable> workQueue;
    public ThreadFactory threadFactory;
    public RejectedExecutionHandler rejectedHandler;
    public long keepAliveTime;
    public final AbstractHolder owner;

    public ProxyWrapper(AbstractHolder abstractHolder) {
        this.owner = abstractHolder;
        this.rejectedHandler = new ThreadPoolExecutor.DiscardPolicy();
        this.keepAliveTime = -1;
    }

    public final ProxyWrapper setName(String str) {
        this.name = str;
        return this;
    }

    public final ServiceRequest build() {
        return new ServiceRequest(this, null);
    }
}
