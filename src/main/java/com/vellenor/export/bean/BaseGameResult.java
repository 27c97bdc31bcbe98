/*
 * Shared result strings that describe how a game operation ended: "success", a generic "fail", or
 * a specific failure such as a failed copy, a failed parse, a missing APK path or a host in the
 * background.
 */
package com.vellenor.export.bean;

public final class BaseGameResult {

    /**
     * The generic failure text, for a failure that none of the specific constants below covers.
     */
    public static final String ERROR_DEFAULT = "fail";
    public static final String ERROR_SUCCESS = "success";
    public static final String ERROR_SYS_ERROR = "system error";
    public static final String ERROR_CREATE_GAME_FILE_DIR_FAIL = "Game file dir create fail";
    public static final String ERROR_COPY_GAME_FILE_FAIL = "Game file copy fail";
    public static final String ERROR_PARSE_GAME_FAIL = "parse Game fail";
    public static final String ERROR_APK_PATH_NULL = "apk file path is null or empty";
    public static final String ERROR_START_PROCESS_FAILED = "Game process start failed";
    public static final String ERROR_EXIST_NEWER_VERSION = "Exist newer version";
    public static final String ERROR_NOT_ALLOW_TO_UPDATE = "Game not allow to update";
    public static final String ERROR_START_INTENT_NOT_RESOLVED = "Start Intent Not Resolved";
    public static final String ERROR_HOST_BACKGROUND = "background";
    public static final String ERROR_COPY_SO_FAILED = "Copy so from apk failed";
    /**
     * The class has no instance state, so INSTANCE carries nothing; the constants are read
     * statically, and the implicit public constructor still allows other instances.
     */
    public static final BaseGameResult INSTANCE = new BaseGameResult();
}
