// Stand-in for the Adobe Griffon SDK's full-screen takeover screen.
package com.adobe.marketing.mobile;

import android.app.Activity;

public class GriffonFullScreenTakeoverActivity extends Activity {
    static boolean isDisplayed;

    @Override
    protected void onResume() {
        super.onResume();
        isDisplayed = true;
    }

    @Override
    protected void onDestroy() {
        isDisplayed = false;
        super.onDestroy();
    }
}
