package com.vellenor;

/**
 * Telecom service proxy. Most methods get sanitized arguments; the addResultHook entries return a
 * fixed value instead.
 */
public final class TelecomServiceHook extends BaseBinderProxy {

    public TelecomServiceHook() {
        super(TelecomServiceRef.INSTANCE.getAsInterface(), "telecom", new DisplayServiceStub());
        ArgumentSanitizer.addSanitizeHook(this, "showInCallScreen", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getDefaultOutgoingPhoneAccount", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getUserSelectedOutgoingPhoneAccount", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getCallCapablePhoneAccounts", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getSelfManagedPhoneAccounts", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getPhoneAccountsSupportingScheme", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getPhoneAccountsForPackage", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "isVoiceMailNumber", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getVoiceMailNumber", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getLine1Number", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "isInCall", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "hasManageOngoingCallsPermission", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "isInManagedCall", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "isRinging", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "endCall", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "acceptRingingCallWithVideoState", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "isTtySupported", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getCurrentTtyMode", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "startConference", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "setDefaultDialer", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "setTestEmergencyPhoneAccountPackageNameFilter", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "handleCallIntent", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "setTestDefaultCallRedirectionApp", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "setTestDefaultCallScreeningApp", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "addOrRemoveTestCallCompanionApp", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "setTestDefaultDialer", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "setTestCallDiagnosticService", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "clearAccounts", null, null, null, 14);
        // These calls return a unit value without action, so the game cannot handle or place calls
        // through telecom.
        ArgumentSanitizer.addResultHook(this, "acceptHandover", UnitValue.INSTANCE, null, null, null, 28);
        ArgumentSanitizer.addResultHook(this, "acceptRingingCall", UnitValue.INSTANCE, null, null, null, 28);
        ArgumentSanitizer.addResultHook(this, "silenceRinger", UnitValue.INSTANCE, null, null, null, 28);
        // One boxed false is shared by every hook below that needs a false result.
        Boolean falseResult = false;
        // MMI handling and the call-permitted checks always answer false.
        ArgumentSanitizer.addResultHook(this, "handlePinMmi", falseResult, null, null, null, 28);
        ArgumentSanitizer.addResultHook(this, "handlePinMmiForPhoneAccount", falseResult, null, null, null, 28);
        // A null result here means these calls return null.
        ArgumentSanitizer.addResultHook(this, "getAdnUriForPhoneAccount", null, null, null, null, 28);
        ArgumentSanitizer.addResultHook(this, "cancelMissedCallsNotification", null, null, null, null, 28);
        ArgumentSanitizer.addResultHook(this, "isIncomingCallPermitted", falseResult, null, null, null, 28);
        ArgumentSanitizer.addResultHook(this, "isOutgoingCallPermitted", falseResult, null, null, null, 28);
        ArgumentSanitizer.addResultHook(this, "registerPhoneAccount", UnitValue.INSTANCE, null, null, null, 28);
        ArgumentSanitizer.addResultHook(this, "addNewIncomingCall", UnitValue.INSTANCE, null, null, null, 28);
        ArgumentSanitizer.addResultHook(this, "placeCall", UnitValue.INSTANCE, null, null, null, 28);
        ArgumentSanitizer.addSanitizeHook(this, "getCallStateUsingPackage", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getPhoneAccount", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getOwnSelfManagedPhoneAccounts", null, null, null, 14);
        // This method alone uses a caller hook rather than argument sanitizing.
        ArgumentSanitizer.addCallerHook(this, "isInSelfManagedCall", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "unregisterPhoneAccount", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getSystemDialerPackage", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getSimCallManagerForUser", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getSimCallManager", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "getDefaultDialerPackage", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "createManageBlockedNumbersIntent", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "addNewIncomingConference", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "addCall", null, null, null, 14);
    }
}
