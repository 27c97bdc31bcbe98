package com.vellenor;

import java.util.List;

/**
 * Which games get the crash monitor: none when native crash handling is off, else every game
 * that is not on the black game list.
 */
public final class ListFilter {

    public static boolean isAllowed(String packageName) {
        if (!WhiteListConfig.INSTANCE.isOpenNativeCrash()) {
            return false;
        }
        List<String> blackGameList = WhiteListConfig.INSTANCE.getBlackGameList();
        return blackGameList == null || !blackGameList.contains(packageName);
    }
}
