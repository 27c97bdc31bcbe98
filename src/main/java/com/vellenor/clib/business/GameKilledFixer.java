package com.vellenor.clib.business;

import kotlin.jvm.functions.Function1;
import com.vellenor.Logger;
import com.vellenor.UnitValue;

public final class GameKilledFixer {
    // @formatter:off
    public static final GameKilledFixer INSTANCE;
    /**
     * Optional; when null, reportExitKill only logs.
     */
    public static Function1<? super IllegalStateException, UnitValue> exitKillCallback;
    // @formatter:on

    static {
        INSTANCE = new GameKilledFixer();
    }

    //@formatter:off
    /**
     * 由native端回调，返回结果由native端处理。
     */
    //@formatter:on
    @com.vellenor.clib.hook.annotation.NativeBridge
    public static final class NativeBridge {

        @com.vellenor.clib.hook.annotation.NativeBridge
        public final void reportExitKill() {
            Function1<? super IllegalStateException, UnitValue> exitKillCallback = GameKilledFixer.exitKillCallback;
            if (exitKillCallback != null) {
                // The exception is built only to carry the "GameKilled" message to the callback
                // and is never thrown; the callback's result is unused.
                exitKillCallback.invoke(new IllegalStateException("GameKilled"));
            }
            Logger.log("GameKilled");
        }

        public final native void seeExitKill();
    }
}
