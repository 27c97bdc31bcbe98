package com.vellenor;

import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import java.util.List;
import java.util.Objects;

public final class PackageSettingsList extends GeneratedMessage<PackageSettingsList, PackageSettingsList.Builder> implements PackageSettingListOrBuilder {
    public static final PackageSettingsList DEFAULT_INSTANCE;
    public static final int PACKAGESETTINGLIST_FIELD_NUMBER = 1;
    public static volatile Parser<PackageSettingsList> PARSER;
    public Internal.ProtobufList<ApplicationInfoMessage> packageSettingList_ = emptyProtobufList();

    public static final class Builder extends GeneratedMessage.MessageBuilder<PackageSettingsList, Builder> implements PackageSettingListOrBuilder {
        // The parameter is unused; callers pass null.
        public Builder(OperationSwitchMap switchMapHolder) {
            super(PackageSettingsList.DEFAULT_INSTANCE);
        }
    }

    public List<ApplicationInfoMessage> getPackageSettingList() {
        return packageSettingList_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Cases follow the declaration order of MethodToInvoke.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"packageSettingList_", ApplicationInfoMessage.class});
            }
            case 3:
                return new PackageSettingsList();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<PackageSettingsList> parser = PARSER;
                if (parser == null) {
                    synchronized (PackageSettingsList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final void addPackageSetting(ApplicationInfoMessage applicationInfoMessage) {
        Objects.requireNonNull(applicationInfoMessage);
        Internal.ProtobufList<ApplicationInfoMessage> protobufList = this.packageSettingList_;
        // The shared empty list is immutable, so copy it before the first write.
        if (!protobufList.isModifiable()) {
            this.packageSettingList_ = GeneratedMessage.mutableCopy(protobufList);
        }
        this.packageSettingList_.add(applicationInfoMessage);
    }

    static {
        PackageSettingsList packageSettingsList = new PackageSettingsList();
        DEFAULT_INSTANCE = packageSettingsList;
        GeneratedMessage.registerDefaultInstance(PackageSettingsList.class, packageSettingsList);
    }

    public static void addPackageSettingTo(PackageSettingsList packageSettingsList, ApplicationInfoMessage applicationInfoMessage) {
        packageSettingsList.addPackageSetting(applicationInfoMessage);
    }
}
