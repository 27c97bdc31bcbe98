package com.vellenor;

import com.vellenor.app.inst.AutoNestedInstrumentation;
import com.vellenor.app.inst.BaseInstrumentation;
import com.vellenor.export.bean.PTCrashConfig;
import com.vellenor.export.bean.PTCrashRule;
import com.vellenor.export.bean.PTCrashType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WhiteListConfig {
    public static final WhiteListConfig INSTANCE = new WhiteListConfig();
    public static PTCrashConfig crashConfig = SettingsCache.INSTANCE.getSetting("pt_crash_config", new PTCrashConfig());

    static {
        PTCrashConfig pTCrashConfig = crashConfig;
        if (pTCrashConfig != null) {
            if (pTCrashConfig.getJavaRules() == null) {
                pTCrashConfig.setJavaRules(new ArrayList<>());
            }
            ArrayList<PTCrashRule> pJavaRules = pTCrashConfig.getJavaRules();
            if (pJavaRules != null) {
                pJavaRules.add(new PTCrashRule(0, ".*com.vellenor.*", StringBuilderFactory.create(".*").append(MainLooperHook.class.getName()).append(".*").toString(), null));
                pJavaRules.add(new PTCrashRule(0, ".*com.vellenor.*", StringBuilderFactory.create(".*").append(BaseInstrumentation.class.getName()).append(".*").toString(), null));
                pJavaRules.add(new PTCrashRule(0, ".*com.vellenor.*", StringBuilderFactory.create(".*").append(AutoNestedInstrumentation.class.getName()).append(".*").toString(), null));
                pJavaRules.add(new PTCrashRule(0, ".*com.vellenor.*", StringBuilderFactory.create(".*").append(PhantomInstrumentation.class.getName()).append(".*").toString(), null));
                pJavaRules.add(new PTCrashRule(0, ".*libjiagu.so.*", null, null));
                pJavaRules.add(new PTCrashRule(0, ".*android.content.Context android.app.Application.getApplicationContext().*", null, null));
                pJavaRules.add(new PTCrashRule(0, ".*com.bd.ad.mira.virtual.floating.*", null, null));
                pJavaRules.add(new PTCrashRule(0, ".*com.bd.ad.v.game.center.common.floating.*", null, null));
                pJavaRules.add(new PTCrashRule(0, ".*calling package .* does not match caller's uid .*", null, null));
                pJavaRules.add(new PTCrashRule(0, ".*com.vellenor.*", ".*com.vellenor.proxy*.PTProxyServiceStub.*", null));
            }
            // Merge rules sharing match type and label, collecting their mismatch labels
            ArrayList<PTCrashRule> arrayList = new ArrayList<>();
            final Iterable pJavaRules2 = pTCrashConfig.getJavaRules();
            if (pJavaRules2 != null) {
                for (PTCrashRule pTCrashRule : (Iterable<PTCrashRule>) pJavaRules2) {
                    String matchLabel = pTCrashRule.getMatchLabel();
                    if (matchLabel != null) {
                        Iterator<PTCrashRule> it = arrayList.iterator();
                        Object candidate;
                        while (true) {
                            if (!it.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = it.next();
                            PTCrashRule pTCrashRule2 = (PTCrashRule) candidate;
                            if (pTCrashRule2.getMatchType() == pTCrashRule.getMatchType() && StringUtils.equalsSafe(pTCrashRule2.getMatchLabel(), matchLabel)) {
                                break;
                            }
                        }
                        PTCrashRule pTCrashRule3 = (PTCrashRule) candidate;
                        if (pTCrashRule3 != null) {
                            String mismatchLabel = pTCrashRule.getMismatchLabel();
                            if (mismatchLabel != null) {
                                ArrayList<String> pMergedMismatchLabels = pTCrashRule3.getMergedMismatchLabels();
                                if (pMergedMismatchLabels != null) {
                                    pMergedMismatchLabels.add(mismatchLabel);
                                }
                            }
                        } else {
                            pTCrashRule.setMergedMismatchLabels(new ArrayList<>());
                            String mismatchLabel2 = pTCrashRule.getMismatchLabel();
                            if (mismatchLabel2 != null) {
                                pTCrashRule.getMergedMismatchLabels().add(mismatchLabel2);
                            }
                            arrayList.add(pTCrashRule);
                        }
                    }
                }
            }
            pTCrashConfig.setJavaRules(arrayList);
            if (pTCrashConfig.getNativeRules() == null) {
                pTCrashConfig.setNativeRules(new ArrayList<>());
            }
            ArrayList<PTCrashRule> pNativeRules = pTCrashConfig.getNativeRules();
            if (pNativeRules != null) {
                pNativeRules.add(new PTCrashRule(0, ".*libphantom.so.*", null, null));
            }
        }
    }

    public final List<String> getBlackGameList() {
        PTCrashConfig pTCrashConfig = crashConfig;
        if (pTCrashConfig != null) {
            return pTCrashConfig.getBlackGameList();
        }
        return null;
    }

    public final int getMaxMatchLines() {
        PTCrashConfig pTCrashConfig = crashConfig;
        return pTCrashConfig != null ? pTCrashConfig.getMaxMatchLines() : 10;
    }

    public final boolean isOpenNativeCrash() {
        PTCrashConfig pTCrashConfig = crashConfig;
        return pTCrashConfig == null || pTCrashConfig.getOpenNativeCrash();
    }

    public final List<PTCrashRule> getRules(PTCrashType type) {
        switch (type) {
            case JAVA:
                PTCrashConfig pTCrashConfig = crashConfig;
                if (pTCrashConfig != null) {
                    return pTCrashConfig.getJavaRules();
                }
                return null;
            case NATIVE:
                PTCrashConfig pTCrashConfig2 = crashConfig;
                if (pTCrashConfig2 != null) {
                    return pTCrashConfig2.getNativeRules();
                }
                return null;
            default:
                return null;
        }
    }
}
