/*
 * Each call to invoke() builds a request named "PTBroadcastController", sets a
 * BroadcastRejectHandler holding this task as its rejected-task handler before build(), and
 * returns the executor TaskRunner creates from that request.
 */
package com.vellenor;

public final class BroadcastControllerTask extends ProxyHandlerBase implements kotlin.jvm.functions.Function0 {
    public final TaskContext runtime;

    public BroadcastControllerTask(TaskContext context) {
        super(0);
        this.runtime = context;
    }

    @Override
    public Object invoke() {
        ProxyWrapper builder = ServiceRequest.Companion.newBuilder(NoopRule.INSTANCE).setName("PTBroadcastController");
        builder.rejectedHandler = new BroadcastRejectHandler(this);
        ServiceRequest request = builder.build();
        return TaskRunner.INSTANCE.createExecutor(request);
    }
}
