package com.vellenor;

import android.os.IInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Proxy that routes every public method of the proxied interface, except asBinder, to
 * DefaultMethodHandler.
 */
public final class MethodHookBinder extends BaseBinderProxy {

    public MethodHookBinder(IInterface binderToProxy) {
        super(binderToProxy, null, null, 6);

        // getMethods includes inherited public methods. Overloads share a name, so the names are
        // deduplicated below.
        Method[] declaredMethods = ContentProviderInterfaceRef.INSTANCE.targetClass.getMethods();
        Collection<String> methodNames = new ArrayList<>(declaredMethods.length);

        for (Method method : declaredMethods) {
            String name = method.getName();
            methodNames.add(name);
        }

        // LinkedHashSet removes repeated overload names and keeps the first-seen order, so each
        // name is registered once.
        Set<String> uniqueMethodNames = new LinkedHashSet<>(methodNames);
        for (String name : ListUtils.toList((Iterable<String>) uniqueMethodNames)) {
            // asBinder is not registered, so binder identity calls go to the real object.
            if (!StringUtils.equalsSafe(name, "asBinder")) {
                ProxyUtils.register(
                        this,
                        name,
                        null,
                        DefaultMethodHandler.INSTANCE,
                        null,
                        10
                );
            }
        }
    }
}
