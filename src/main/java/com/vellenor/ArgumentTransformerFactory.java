package com.vellenor;

import java.lang.reflect.Method;

/**
 * Picks the transformer of a proxied call's arguments: with the device info faked, every argument
 * naming the game becomes the host's; otherwise only the first, the caller's package.
 */
public final class ArgumentTransformerFactory {
    public static final ArgumentTransformerFactory INSTANCE = new ArgumentTransformerFactory();

    public ArgumentTransformer create(ProxyArgs args, ArgsCache cache, boolean fakeDeviceInfo) {
        return new ArgumentTransformer(cache, fakeDeviceInfo);
    }

    public static final class ArgumentTransformer {
        private final ArgsCache cache;
        private final boolean all;

        ArgumentTransformer(ArgsCache cache, boolean all) {
            this.cache = cache;
            this.all = all;
        }

        public Object dispatch(Object proxy, Method method, ProxyArgs args, TriFunction<Object, ? super Method, ? super Object[], ?> callback) {
            String game = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
            Object[] values = args.values;
            for (int i = 0; i < values.length; i++) {
                if (values[i] instanceof String && values[i].equals(game)) {
                    values[i] = cache.replacementFor(game);
                    if (!all) {
                        break;
                    }
                }
            }
            return callback.apply(proxy, method, values);
        }
    }
}
