package com.vellenor;

/**
 * Before getNotificationChannel: the host's package in place of the game's, and the channel id,
 * the last argument, scoped to the game.
 */
public final class ParamFixHook extends ProxyHandlerBase implements TriFunction {
    public static final ParamFixHook INSTANCE = new ParamFixHook();

    public ParamFixHook() {
        super(3);
    }

    @Override
    public Object apply(Object proxy, Object method, Object rawArgs) {
        Object[] args = (Object[]) rawArgs;
        ArgumentSanitizer.sanitize(args);
        if (args != null) {
            ArgumentSanitizer.prefixArgAt(args, args.length - 1);
        }
        return UnitValue.INSTANCE;
    }
}
