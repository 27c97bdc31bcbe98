package com.vellenor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's thread pools: a shared default pool, and pools built from a ServiceRequest.
 */
public final class TaskRunner {
    public static final TaskRunner INSTANCE = new TaskRunner();

    private volatile Executor defaultExecutor;

    public Executor getDefaultExecutor() {
        Executor executor = defaultExecutor;
        if (executor == null) {
            synchronized (this) {
                executor = defaultExecutor;
                if (executor == null) {
                    ProxyWrapper builder = ServiceRequest.Companion.newBuilder(NoopRule.INSTANCE).setName("PTDefaultExecutor");
                    builder.corePoolSize = Math.max(2, Runtime.getRuntime().availableProcessors());
                    builder.maxPoolSize = builder.corePoolSize;
                    builder.keepAliveTime = 30000;
                    executor = createExecutor(builder.build());
                    defaultExecutor = executor;
                }
            }
        }
        return executor;
    }

    /**
     * A negative keep-alive keeps idle threads forever; a positive one (milliseconds) lets even
     * core threads end. Threads of the pool swallow the exceptions that ThreadErrors handles.
     */
    public ThreadPoolExecutor createExecutor(final ServiceRequest request) {
        BlockingQueue<Runnable> queue = request.workQueue != null ? request.workQueue : new LinkedBlockingQueue<Runnable>();
        ThreadFactory factory = request.threadFactory;
        if (factory == null) {
            final String name = request.name != null ? request.name
                    : (request.type != null && request.type.name != null ? request.type.name : "PTExecutor");
            final AtomicInteger count = new AtomicInteger();
            factory = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    String threadName = name + "-" + count.incrementAndGet();
                    return new Thread(new ExceptionSafeRunnable(new TaskContext(threadName, request), runnable), threadName);
                }
            };
        }
        long keepAlive = Math.max(0, request.keepAliveTime);
        int max = Math.max(request.corePoolSize, request.maxPoolSize);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(request.corePoolSize, max, keepAlive, TimeUnit.MILLISECONDS, queue, factory);
        if (request.rejectedHandler != null) {
            executor.setRejectedExecutionHandler(request.rejectedHandler);
        }
        if (keepAlive > 0) {
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }
}
