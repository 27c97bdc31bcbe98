/*
 * Stand-in for libphantom.so, the SDK's native library (an inline-hook and IO-redirect engine
 * for a device's runtime), which cannot be rebuilt here. It holds every native method the Java
 * declares, with the Java's signatures.
 * - The IO redirector is done for real: nativeInitRedirector keeps its rules and
 *   nativeRedirectPath (and nativeRedirectUnitySoPath) answers by them.
 * - Hooks into a device's runtime (exception catchers, fixers, sandboxes' hooks, monitors,
 *   CheckJNI, region space, reflect-inject checker) are not installed: they do nothing, and
 *   those that answer say "not installed" (-1, false, 0, addChecker refusing with -1).
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define BRIDGE(cls, name) Java_com_vellenor_clib_##cls##_00024NativeBridge_##name

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int sdk_version;
/* Rules of the IO redirector, from nativeInitRedirector. */
static char *host_pkg, *plugin_pkg, *plugin_dir_name, *files_root, *cache_root;

static char *copy_string(JNIEnv *env, jstring s) {
    if (s == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = chars != NULL ? strdup(chars) : NULL;
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
    return copy;
}

static void set_rule(char **rule, char *value) {
    free(*rule);
    *rule = value;
}

/*
 * Offset in path where the game's own folder starts when path lies in it under root: the game
 * folder sits right under root ("<files root>/<game>/...") or, with skip_part, under one more
 * part ("<cache root>/data/<game>/...", also obb, media). -1 when it does not.
 */
static long game_folder_at(const char *path, const char *root, int skip_part) {
    size_t root_len = root != NULL ? strlen(root) : 0;
    if (root_len == 0 || strncmp(path, root, root_len) != 0 || path[root_len] != '/') {
        return -1;
    }
    const char *p = path + root_len + 1;
    if (skip_part) {
        const char *slash = strchr(p, '/');
        if (slash == NULL || slash == p) {
            return -1;
        }
        p = slash + 1;
    }
    size_t pkg_len = strlen(plugin_pkg);
    if (strncmp(p, plugin_pkg, pkg_len) != 0 || (p[pkg_len] != '/' && p[pkg_len] != '\0')) {
        return -1;
    }
    return p - path;
}

/* "<root>/[part/]<game>/x" becomes "<root>/[part/]<host>/<plugin dir name>/<game>/x". */
static jstring redirect(JNIEnv *env, jstring path) {
    if (path == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    if (chars == NULL) {
        return NULL;
    }
    char *out = NULL;
    pthread_mutex_lock(&lock);
    if (host_pkg != NULL && plugin_pkg != NULL && plugin_dir_name != NULL) {
        long at = game_folder_at(chars, files_root, 0);
        if (at < 0) {
            at = game_folder_at(chars, cache_root, 1);
        }
        if (at >= 0) {
            size_t len = strlen(chars) + strlen(host_pkg) + strlen(plugin_dir_name) + 3;
            out = malloc(len);
            if (out != NULL) {
                memcpy(out, chars, at);
                strcpy(out + at, host_pkg);
                strcat(out, "/");
                strcat(out, plugin_dir_name);
                strcat(out, "/");
                strcat(out, chars + at);
            }
        }
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, path, chars);
    if (out == NULL) {
        return path;
    }
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

/* PhantomClib.NativeBridge */
JNIEXPORT void JNICALL BRIDGE(hook_PhantomClib, setSdkVersion)(JNIEnv *env, jclass cls, jint sdk) {
    sdk_version = sdk;
}

JNIEXPORT void JNICALL BRIDGE(hook_PhantomClib, init)(JNIEnv *env, jclass cls, jobject loader) {
}

/* ExceptionCatcher.NativeBridge */
JNIEXPORT void JNICALL BRIDGE(business_ExceptionCatcher, init)(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL BRIDGE(business_ExceptionCatcher, setCaughtCallback)(JNIEnv *env, jobject self) {
}

/* GameKilledFixer.NativeBridge */
JNIEXPORT void JNICALL BRIDGE(business_GameKilledFixer, seeExitKill)(JNIEnv *env, jobject self) {
}

/* ProxyInternalErrorFixer.NativeBridge and LoadSoFixer.NativeBridge */
JNIEXPORT jint JNICALL BRIDGE(business_ProxyInternalErrorFixer, nativeFix)(JNIEnv *env, jobject self, jint sdk) {
    return -1;
}

JNIEXPORT jint JNICALL BRIDGE(business_LoadSoFixer, nativeFix)(JNIEnv *env, jobject self, jint sdk) {
    return -1;
}

/* ReflectInjectChecker.NativeBridge: field writes cannot be watched, so checkers are refused. */
JNIEXPORT jlong JNICALL BRIDGE(business_ReflectInjectChecker, addChecker)(JNIEnv *env, jobject self, jobject field, jstring clz_name) {
    return -1;
}

JNIEXPORT jint JNICALL BRIDGE(business_ReflectInjectChecker, getNativeOffset)(JNIEnv *env, jobject self) {
    return -1;
}

JNIEXPORT jint JNICALL BRIDGE(business_ReflectInjectChecker, getOffsetToFind)(JNIEnv *env, jobject self) {
    return -1;
}

JNIEXPORT void JNICALL BRIDGE(business_ReflectInjectChecker, init)(JNIEnv *env, jobject self) {
}

/* SystemPropertiesHooker$NativeBridge, UnityDladdrFixer$NativeBridge */
JNIEXPORT void JNICALL BRIDGE(business_SystemPropertiesHooker, hookNativeGetInt)(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL BRIDGE(business_UnityDladdrFixer, hookUnityDladdr)(JNIEnv *env, jobject self, jstring str) {
}

/* RegionSpaceInitializer$NativeBridge */
JNIEXPORT jboolean JNICALL BRIDGE(business_RegionSpaceInitializer, initRegionSpace)(JNIEnv *env, jobject self, jint sdk, jboolean optimize) {
    return JNI_FALSE;
}

/* PTCIORedirector.NativeBridge; plugin_dir (the game's folder the SDK gives) needs no rule here. */
JNIEXPORT void JNICALL BRIDGE(sandbox_PTCIORedirector, nativeInitRedirector)(JNIEnv *env, jclass cls,
        jstring package_name, jstring plugin_dir, jstring plugin_package_name, jstring plugin_dir_name_,
        jstring files_path, jstring cache_path) {
    pthread_mutex_lock(&lock);
    set_rule(&host_pkg, copy_string(env, package_name));
    set_rule(&plugin_pkg, copy_string(env, plugin_package_name));
    set_rule(&plugin_dir_name, copy_string(env, plugin_dir_name_));
    set_rule(&files_root, copy_string(env, files_path));
    set_rule(&cache_root, copy_string(env, cache_path));
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jstring JNICALL BRIDGE(sandbox_PTCIORedirector, nativeRedirectPath)(JNIEnv *env, jclass cls, jstring path) {
    return redirect(env, path);
}

JNIEXPORT void JNICALL BRIDGE(sandbox_PTCIORedirector, nativeStart)(JNIEnv *env, jclass cls) {
}

/* PTCInlineHookSandbox.NativeBridge, PTCJNIHookSandbox.NativeBridge */
JNIEXPORT void JNICALL BRIDGE(sandbox_PTCInlineHookSandbox, nativeStart)(JNIEnv *env, jobject self, jint sdk,
        jstring host_package_name, jstring plugin_package_name, jstring host_root_dir, jstring plugin_root_dir,
        jstring plugin_apk_path) {
}

JNIEXPORT void JNICALL BRIDGE(sandbox_PTCJNIHookSandbox, nativeStart)(JNIEnv *env, jobject self, jint sdk) {
}

/* NativeUtils */
JNIEXPORT void JNICALL Java_com_vellenor_clib_utils_NativeUtils_startNativeCrashMonitor(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_vellenor_clib_utils_NativeUtils_startNativeCrashMonitorOld(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_vellenor_clib_utils_NativeUtils_startJniExceptionMonitor(JNIEnv *env, jobject self) {
}

JNIEXPORT jstring JNICALL Java_com_vellenor_clib_utils_NativeUtils_nativeRedirectUnitySoPath(JNIEnv *env, jobject self, jstring path) {
    return redirect(env, path);
}

/* A JVM thread has no ART peer: no lock owner is found (0). */
JNIEXPORT jint JNICALL Java_com_vellenor_clib_utils_NativeUtils_getLockOwnerThreadId(JNIEnv *env, jclass cls, jlong peer, jint sdk) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_vellenor_clib_utils_NativeUtils_nativePeerToThreadId(JNIEnv *env, jclass cls, jlong peer) {
    return 0;
}

/* DebugUtils */
JNIEXPORT void JNICALL Java_com_vellenor_clib_utils_DebugUtils_enableCheckJni(JNIEnv *env, jobject self, jboolean enable) {
}
