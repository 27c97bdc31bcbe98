package com.vellenor;

import com.vellenor.runtime.PhantomRuntime;

/**
 * Rewrites the name argument to "<game package>#<name>", so names become scoped to the game
 * package.
 */
public final class GamePackagePrefixHook extends ProxyHandlerBase implements TriFunction {
    public static final GamePackagePrefixHook INSTANCE = new GamePackagePrefixHook();

    @Override
    public Object apply(Object o, Object method, Object defaultResult) {
        Object[] args = (Object[]) defaultResult;
        ArgumentSanitizer.sanitizeCallerArgs(args);
        // The position of the name argument depends on the platform version.
        int i2 = AndroidVersionChecker.INSTANCE.isAtLeastR() ? 2 : 1;
        // The rewrite only applies when the slot exists and holds a String or null; other types
        // are left as they are.
        if (args != null && args.length > i2 && (args[i2] == null || (args[i2] instanceof String))) {
            Object obj = args[i2];
            if (!(obj instanceof String)) {
                obj = null;
            }
            String packageName = (String) obj;

            StringBuilder sb = new StringBuilder();
            PhantomRuntime phantomRuntime = PhantomSdk.INSTANCE.getPhantomRuntime();
            String gamePackageName = phantomRuntime.getGamePackageName();
            sb.append(gamePackageName);
            sb.append("#");
            // A null name still produces a string, for example "game.pkg#null".
            sb.append(packageName);
            args[i2] = sb.toString();
        }
        return UnitValue.INSTANCE;
    }

    public GamePackagePrefixHook() {
        super(3);
    }
}
