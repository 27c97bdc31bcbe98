package com.vellenor;

/**
 * Reflection handle for the static UserHandle.myUserId; despite its name, the getter returns a
 * method, not a field.
 */
public final class UserHandleRef extends BaseServiceRef {
    public static final UserHandleRef INSTANCE = new UserHandleRef();
    public static final EasyReflect.ReflectMethod<Integer> myUserIdMethod = INSTANCE.staticMethod("myUserId");

    public UserHandleRef() {
        super("android.os.UserHandle", false);
    }

    public final EasyReflect.ReflectMethod<Integer> getMyUserIdField() {
        return myUserIdMethod;
    }
}
