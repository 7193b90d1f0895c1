package com.evtetec.wdpro.ref_unify_messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 40's silent branch: a silent "um" push goes to the program's messaging config, which holds no silent
 * action, and shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    @Test
    public void silentPushShowsNothing() {
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
        service.onHandleWork(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("um", "{\"bcastId\":8}")
                .putExtra("feature", "silent").putExtra("type", "config"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
