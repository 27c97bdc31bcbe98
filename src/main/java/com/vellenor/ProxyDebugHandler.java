/*
 * InvocationHandler that sends each proxied call either through the ProxyHandlers that the wrapped
 * DynamicProxyStub has registered for that method name, or, when none exist, straight to the
 * stub's target by reflection. After the call it logs a dump of the target class, method name,
 * arguments, result and exception. Methods in ignoredMethods are logged at verbose level, hooked
 * calls at debug and unhooked calls at error. Failures are unwrapped, dumped with their stack
 * trace and rethrown.
 */
package com.vellenor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

import kotlin.text.StringsKt;

public final class ProxyDebugHandler implements InvocationHandler {
    public final ProxyRequest delegate;
    /**
     * Method names whose dumps are logged only at verbose level, starting with
     * getProcessesInErrorState.
     */
    public final HashSet<String> ignoredMethods;

    public ProxyDebugHandler(ProxyRequest delegate) {
        this.delegate = delegate;
        HashSet<String> hashSet = new HashSet<>();
        this.ignoredMethods = hashSet;
        hashSet.add("getProcessesInErrorState");
    }

    /**
     * Puts each non-null argument on its own line as index, value and class, e.g. [1] = value: abc
     * type: class java.lang.String. Null entries are skipped but still use up their index. If
     * toString throws, the exception and its class are shown in place of the value.
     */
    public final String dumpMethodArgs(Object[] objArr) {
        StringBuilder sb = new StringBuilder("\n");
        if (objArr != null) {
            int i = 0;
            for (Object obj : objArr) {
                int i2 = i + 1;
                if (obj != null) {
                    try {
                        sb.append(StringsKt.trimMargin("\n                    |[" + i + "] = value: " + obj + "  type: " + obj.getClass() + "\n                    ", "|"));
                    } catch (Throwable e) {
                        sb.append(StringsKt.trimMargin("\n                    |[" + i + "] = value: " + e + "  type: " + e.getClass() + "\n                    ", "|"));
                    }
                }
                // A separating newline follows every entry except the last, whether or not the
                // entry was null.
                if (i < objArr.length - 1) {
                    sb.append("\n");
                }
                i = i2;
            }
        }
        return sb.toString();
    }

    @Override // java.lang.reflect.InvocationHandler
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object[] internalArgs = args;
        String methodName = method.getName();
        ProxyHandlers invoker = ((DynamicProxyStub) this.delegate).findMethod(methodName);
        Object result2 = null;
        Object result;
        try {
            if (invoker != null) {
                // The hook phases run in order on the stub's target: invokeBefore, then
                // invokeAfter, whose value is passed to invokeReplace. The value from
                // invokeReplace is what the proxy returns.
                invoker.invokeBefore(((DynamicProxyStub) this.delegate).target, method, args);
                result2 = invoker.invokeAfter(((DynamicProxyStub) this.delegate).target, method, args);
                result = invoker.invokeReplace(((DynamicProxyStub) this.delegate).target, method, args, result2);
            } else {
                Object target = ((DynamicProxyStub) this.delegate).target;
                if (args == null) {
                    // A call with no arguments arrives with null args and is turned into an empty
                    // array. Arrays.copyOf hands invoke a fresh copy.
                    internalArgs = new Object[0];
                }
                result = method.invoke(target, Arrays.copyOf(internalArgs, internalArgs.length));
            }
        } catch (Throwable th) {
            Throwable exception = null;
            try {
                // The unwrapped throwable is rethrown in place of the original, and the finally
                // block logs it.
                exception = ArgumentSanitizer.unwrapInvocationException(th);
                throw exception;
            } finally {
                // The failure dump shows result2, which holds the invokeAfter value if that phase
                // finished and is null otherwise, because no final result exists.
                String dumpMsg = StringsKt.trimMargin(StringBuilderFactory.create("| proxyDump\n                |who:        ").append(((DynamicProxyStub) this.delegate).target.getClass()).append("\n                |methodName: ").append(method.getName()).append("\n                |methodArgs: ").append(args != null ? dumpMethodArgs(args) : null).append("\n                |result:     ").append(result2 != null ? result2.toString() : null).append("\n                |exception:  ").append(exception != null ? ArgumentSanitizer.stackTraceToString(exception) : null).append("\n                |").toString(), "|");
                if (!this.ignoredMethods.contains(method.getName())) {
                    if (invoker != null) {
                        Logger.logDebug("PTDebugInvocationHandle", dumpMsg, null, 4);
                    } else {
                        Logger.logError("PTDebugInvocationHandle", dumpMsg, null, 4);
                    }
                } else {
                    Logger.logVerbose("PTDebugInvocationHandle", dumpMsg, null, 4);
                }
            }
        }
        // The success dump uses the same layout with the final result and an exception line of
        // null. methodArgs shows null when args was null.
        String dumpMsg = StringsKt.trimMargin(StringBuilderFactory.create("| proxyDump\n                |who:        ").append(((DynamicProxyStub) this.delegate).target.getClass()).append("\n                |methodName: ").append(method.getName()).append("\n                |methodArgs: ").append(args != null ? dumpMethodArgs(args) : null).append("\n                |result:     ").append(result != null ? result.toString() : null).append("\n                |exception:  ").append((String) null).append("\n                |").toString(), "|");
        if (this.ignoredMethods.contains(method.getName())) {
            Logger.logVerbose("PTDebugInvocationHandle", dumpMsg, null, 4);
        } else if (invoker != null) {
            Logger.logDebug("PTDebugInvocationHandle", dumpMsg, null, 4);
        } else {
            Logger.logError("PTDebugInvocationHandle", dumpMsg, null, 4);
        }
        return result;
    }
}
