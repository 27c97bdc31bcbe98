package com.vellenor;

import android.os.Bundle;

/**
 * Server side of "GAME_LAUNCH_STATISTICS": the launch's execute path and first-half timings kept
 * by HostLogger.
 */
public final class GameLaunchStatisticsHandler implements AbHandler {
    public static final GameLaunchStatisticsHandler INSTANCE = new GameLaunchStatisticsHandler();

    @Override
    public Bundle handle(String method, Bundle extras) {
        if (method == null || extras == null) {
            return null;
        }
        Bundle result = new Bundle();
        switch (method) {
            case "METHOD_ADD_EXECUTE_PATH":
                String extra = extras.getString("KEY_ADD_EXECUTE_PATH");
                if (extra != null) {
                    HostLogger.INSTANCE.addExecutePathLog(extras.getString("KEY_EXECUTE_PATH_PACKAGE"), extra);
                }
                return null;
            case "METHOD_GET_EXECUTE_PATH":
                result.putString("KEY_GET_EXECUTE_PATH_RESULT", HostLogger.INSTANCE.getExecutePathLog(extras.getString("KEY_EXECUTE_PATH_PACKAGE")));
                return result;
            case "METHOD_GET_FIRST_HALF_DATA":
                String packageName = extras.getString("KEY_GET_FIRST_HALF_DATA_PARAM");
                if (packageName == null) {
                    return null;
                }
                result.putString("KEY_GET_FIRST_HALF_DATA_RESULT", HostLogger.INSTANCE.getFirstHalfData(packageName));
                return result;
            default:
                return null;
        }
    }
}
