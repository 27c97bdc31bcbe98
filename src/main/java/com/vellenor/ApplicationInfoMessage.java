package com.vellenor;

import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class ApplicationInfoMessage extends GeneratedMessage<ApplicationInfoMessage, ApplicationInfoMessage.PackageInfoBuilder> implements MessageMarker {
    public static final int APKPATH_FIELD_NUMBER = 2;
    public static final int FIRSTINSTALLTIME_FIELD_NUMBER = 5;
    public static final int GRANTEDPERMISSIONS_FIELD_NUMBER = 8;
    public static final int INSTALLOSPREVIEWVERSIONCODE_FIELD_NUMBER = 10;
    public static final int INSTALLOSVERSIONCODE_FIELD_NUMBER = 9;
    public static final int LASTUPDATETIME_FIELD_NUMBER = 6;
    public static final int LIBPATH_FIELD_NUMBER = 3;
    public static final int PACKAGENAME_FIELD_NUMBER = 1;
    public static volatile Parser<ApplicationInfoMessage> PARSER;
    public long firstInstallTime_;
    public int installOSPreviewVersionCode_;
    public int installOSVersionCode_;
    public long lastUpdateTime_;
    public String packageName_ = "";
    public String apkPath_ = "";
    public String libPath_ = "";
    public Internal.ProtobufList<String> grantedPermissions_ = emptyProtobufList();
    public static final ApplicationInfoMessage DEFAULT_INSTANCE = new ApplicationInfoMessage();

    public static final class PackageInfoBuilder extends GeneratedMessage.MessageBuilder<ApplicationInfoMessage, ApplicationInfoMessage.PackageInfoBuilder> implements MessageMarker {
        public PackageInfoBuilder(OperationSwitchMap marker) {
            super(DEFAULT_INSTANCE);
        }

        public ApplicationInfoMessage.PackageInfoBuilder setLastUpdateTime(long lastUpdateTime_) {
            copyOnWrite();
            ((ApplicationInfoMessage) instance).lastUpdateTime_ = lastUpdateTime_;
            return this;
        }

        public ApplicationInfoMessage.PackageInfoBuilder setInstallOSVersionCode(int installOSVersionCode_) {
            copyOnWrite();
            ((ApplicationInfoMessage) instance).installOSVersionCode_ = installOSVersionCode_;
            return this;
        }

        public ApplicationInfoMessage.PackageInfoBuilder setInstallOSPreviewVersionCode(int installOSPreviewVersionCode_) {
            copyOnWrite();
            ((ApplicationInfoMessage) instance).installOSPreviewVersionCode_ = installOSPreviewVersionCode_;
            return this;
        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(ApplicationInfoMessage.class, DEFAULT_INSTANCE);
    }

    public static void applyPackageName(ApplicationInfoMessage applicationInfoMessage, String packageName) {
        applicationInfoMessage.setPackageName(packageName);
    }

    public static void applyApkPath(ApplicationInfoMessage applicationInfoMessage, String apkPath) {
        applicationInfoMessage.setApkPath(apkPath);
    }

    public static void applyLibPath(ApplicationInfoMessage applicationInfoMessage, String libPath) {
        applicationInfoMessage.setLibPath(libPath);
    }

    public final void setApkPath(String apkPath_) {
        apkPath_.getClass();
        this.apkPath_ = apkPath_;
    }

    public final void setLibPath(String libPath_) {
        libPath_.getClass();
        this.libPath_ = libPath_;
    }

    public final void setPackageName(String packageName_) {
        packageName_.getClass();
        this.packageName_ = packageName_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0008\u0000\u0000\u0001\n\u0008\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0005\u0002\u0006\u0002\u0008\u021a\t\u0004\n\u0004", new Object[]{"packageName_", "apkPath_", "libPath_", "firstInstallTime_", "lastUpdateTime_", "grantedPermissions_", "installOSVersionCode_", "installOSPreviewVersionCode_"});
            case 3:
                return new ApplicationInfoMessage();
            case 4:
                return new PackageInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ApplicationInfoMessage> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ApplicationInfoMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getApkPath() {
        return this.apkPath_;
    }

    public long getFirstInstallTime() {
        return this.firstInstallTime_;
    }

    public int getInstallOSPreviewVersionCode() {
        return this.installOSPreviewVersionCode_;
    }

    public int getInstallOSVersionCode() {
        return this.installOSVersionCode_;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime_;
    }

    public String getLibPath() {
        return this.libPath_;
    }

    public String getPackageName() {
        return this.packageName_;
    }
}
