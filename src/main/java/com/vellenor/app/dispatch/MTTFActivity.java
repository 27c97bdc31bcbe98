/*
 * Closes itself straight away in onCreate, so it never shows anything to the user.
 */
package com.vellenor.app.dispatch;

import android.app.Activity;
import android.os.Bundle;

public final class MTTFActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
