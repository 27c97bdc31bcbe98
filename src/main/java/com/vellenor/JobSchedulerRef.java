package com.vellenor;

/**
 * Reflective handle on the IJobScheduler interface class.
 */
public final class JobSchedulerRef extends BaseServiceRef {
   public static final JobSchedulerRef INSTANCE = new JobSchedulerRef();

   public JobSchedulerRef() {
      super("android.app.job.IJobScheduler", false);
   }
}
