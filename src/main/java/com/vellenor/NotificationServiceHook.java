package com.vellenor;

import android.os.IInterface;

public final class NotificationServiceHook extends BaseBinderProxy {
    public NotificationServiceHook() {
        // The service may be null when its getter cannot be resolved.
        super(resolveService(), "notification", new DisplayServiceStub());
        // Most methods use mode 14 with no handlers; those later in the list carry their own
        // handlers and modes.
        ArgumentSanitizer.hookMethod(this, "cancelAllNotifications", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "enqueueTextToast", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "enqueueToast", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "enqueueToastEx", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "cancelToast", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "finishToken", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setShowBadge", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "canShowBadge", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "hasSentValidMsg", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "isInInvalidMsgState", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "hasUserDemotedInvalidMsgApp", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setInvalidMsgAppDemoted", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setNotificationsEnabledForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setNotificationsEnabledWithImportanceLockForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "areNotificationsEnabledForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "areNotificationsEnabled", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getPackageImportance", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getAllowedAssistantAdjustments", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "shouldHideSilentStatusIcons", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setBubblesAllowed", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "areBubblesAllowed", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getBubblePreferenceForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "createNotificationChannelsForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getConversationsForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getNotificationChannelGroupsForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getNotificationChannelGroupForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getPopulatedNotificationChannelGroupForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "updateNotificationChannelGroupForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "updateNotificationChannelForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "createConversationNotificationChannelForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getNotificationChannelForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "deleteConversationNotificationChannels", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getNotificationChannelsForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getNumNotificationChannelsForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getDeletedChannelCount", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getBlockedChannelCount", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "onlyHasDefaultChannel", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getNotificationChannelsBypassingDnd", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "isPackagePaused", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "deleteNotificationHistoryItem", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getActiveNotifications", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getActiveNotificationsWithAttribution", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getHistoricalNotifications", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getHistoricalNotificationsWithAttribution", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getNotificationHistory", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "cancelNotificationFromListener", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setInterruptionFilter", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "updateNotificationChannelGroupFromPrivilegedListener", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "updateNotificationChannelFromPrivilegedListener", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getNotificationChannelsFromPrivilegedListener", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getNotificationChannelGroupsFromPrivilegedListener", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "notifyConditions", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "isNotificationPolicyAccessGranted", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getNotificationPolicy", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setNotificationPolicy", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "isNotificationPolicyAccessGrantedForPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setNotificationPolicyAccessGranted", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setNotificationPolicyAccessGrantedForUser", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "removeAutomaticZenRules", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setNotificationDelegate", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getNotificationDelegate", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "canNotifyAsPackage", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "enqueueToastWithType", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "removeEdgeNotification", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "enqueueEdgeNotification", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "enqueueToastLog", null, null, null, 14);
        // Optional hooks are for methods that may not exist on every system.
        ArgumentSanitizer.hookMethodOptional(this, "getConversationNotificationChannel", null, null, null, 14);
        ProxyUtils.register(this, "createNotificationChannelGroups", NotificationChannelGroupHandler.INSTANCE, null, null, 12);
        ProxyUtils.register(this, "deleteNotificationChannelGroup", ArrayCheckHook.INSTANCE, null, null, 12);
        ProxyUtils.register(this, "createNotificationChannels", NotificationChannelHook.INSTANCE, null, null, 12);
        ProxyUtils.register(this, "deleteNotificationChannel", NoOpInvoker.INSTANCE, null, null, 12);
        ProxyUtils.register(this, "getNotificationChannelGroup", NoOpInvoker.INSTANCE, NotificationChannelGroupInvoker.INSTANCE, null, 8);
        ArgumentSanitizer.hookMethod(this, "getNotificationChannelGroups", DropArgsHandler.INSTANCE, NotificationChannelGroupHook.INSTANCE, null, 8);
        ArgumentSanitizer.hookMethodOptional(this, "getNotificationChannels", DropArgsHandler.INSTANCE, NotificationChannelsResultHook.INSTANCE, null, 8);
        ProxyUtils.register(this, "getNotificationChannel", ParamFixHook.INSTANCE, NotificationChannelProvider.INSTANCE, null, 8);
        ProxyUtils.register(this, "enqueueNotificationWithTag", null, NotificationFixHook.INSTANCE, null, 10);
        ProxyUtils.register(this, "cancelNotificationWithTag", GamePackagePrefixHook.INSTANCE, null, null, 12);
        ArgumentSanitizer.hookMethod(this, "getAppActiveNotifications", null, ActiveNotificationsHook.INSTANCE, null, 10);
    }

    /**
     * Returns null rather than failing when the reflected getter is missing.
     */
    private static IInterface resolveService() {
        EasyReflect.ReflectMethod<IInterface> method = NotificationManagerReflector.INSTANCE.getGetServiceMethod();
        return method != null ? method.invoke() : null;
    }

    @Override
    public void run() {
        super.run();
        Callback<Object> field = NotificationManagerReflector.INSTANCE.getSServiceField();
        // Each field is set only if it was found by reflection.
        if (field != null) {
            field.set(this.proxy);
        }
        field = ToastReflect.INSTANCE.getSService();
        if (field != null) {
            field.set(this.proxy);
        }
    }
}
