package com.vellenor;

/**
 * Proxies the "mount" system service and hooks getVolumeList and mkdirs. A mkdirs method is
 * optional.
 */
public final class MountServiceProxy extends BaseBinderProxy {
   public MountServiceProxy() {
      super(ServiceManagerProvider.INSTANCE.getServiceManager(), "mount", new DisplayServiceStub());
      ArgumentSanitizer.hookMethod(this, "getVolumeList", null, null, null, 14);
      ArgumentSanitizer.hookMethodOptional(this, "mkdirs", null, null, null, 14);
   }

   /**
    * Reports done below Android O, and not done on O or later.
    */
   public boolean isDone() {
      return !AndroidVersionChecker.INSTANCE.isAtLeastO();
   }
}
