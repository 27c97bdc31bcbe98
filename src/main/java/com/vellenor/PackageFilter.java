package com.vellenor;

import android.content.Context;
import android.content.Intent;

/**
 * Share handling in the game: each call lets the share strategies rewrite what the game passes
 * (intents, provider query arguments) and says whether one of them took it.
 */
public interface PackageFilter {
    boolean handleShare(Context context, Intent intent);

    boolean handleQueryArgs(Object[] args);

    boolean handleStartActivities(Object[] args);

    boolean handleIntent(Intent intent);
}
