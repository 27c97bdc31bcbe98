package com.vellenor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;

/**
 * The settings of one thread pool, taken from its builder (ProxyWrapper).
 */
public final class ServiceRequest {
    public static final Companion Companion = new Companion();

    public final AbstractHolder type;
    public final String name;
    public final int corePoolSize;
    public final int maxPoolSize;
    public final BlockingQueue<Runnable> workQueue;
    public final ThreadFactory threadFactory;
    public final RejectedExecutionHandler rejectedHandler;
    public final long keepAliveTime;

    public ServiceRequest(ProxyWrapper builder, Object marker) {
        this.type = builder.owner;
        this.name = builder.name;
        this.corePoolSize = builder.corePoolSize;
        this.maxPoolSize = builder.maxPoolSize;
        this.workQueue = builder.workQueue;
        this.threadFactory = builder.threadFactory;
        this.rejectedHandler = builder.rejectedHandler;
        this.keepAliveTime = builder.keepAliveTime;
    }

    public static final class Companion {
        public ProxyWrapper newBuilder(AbstractHolder type) {
            return new ProxyWrapper(type);
        }
    }
}
