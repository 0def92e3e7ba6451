/*
 * Robolectric tests of start-up and of DialogActivity. The launcher intent must reach
 * MainActivity, and the ThongBao application must have created two notification channels. The
 * dialog's download button must wait for the ad listener's answer before it opens
 * DownloadActivity.
 */
package com.syrobex.vip7009pro.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndDialogTest {

    @Test
    public void startMakesChannelsAndOpensTheDialog() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent is resolved from the manifest's launcher entry, so this checks the declared
        // entry point and not just the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertTrue(app instanceof ThongBao);
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("channel1"));
        assertNotNull(manager.getNotificationChannel("channel2"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void downloadIsEnabledOnceTheAdAnswersAndOpensTheDownload() {
        // Only create has run at this point, so the ad has not answered yet and the button starts
        // disabled.
        ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class).create();
        Button download = controller.get().findViewById(R.id.button_DL);
        assertFalse(download.isEnabled());

        // The AdView stub posts its failure, code 3, with View.post. A view that is not attached
        // holds such posts until it is attached, so the answer, and with it the enabled button,
        // arrives only after visible().
        DialogActivity dialog = controller.start().resume().visible().get();
        assertTrue(download.isEnabled());
        assertEquals("DOWNLOAD", download.getText().toString());
        assertEquals("Load failed: 3", ShadowToast.getTextOfLatestToast());

        download.performClick();
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cancelAndBackCloseTheDialog() {
        DialogActivity cancelled = Robolectric.buildActivity(DialogActivity.class).setup().get();
        // buttonCopy acts as the cancel button: clicking it alone finishes the activity.
        cancelled.findViewById(R.id.buttonCopy).performClick();
        assertTrue(cancelled.isFinishing());

        DialogActivity backed = Robolectric.buildActivity(DialogActivity.class).setup().get();
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
    }
}
