/*
 * Registers two high-importance notification channels when the application process starts, so they
 * exist before any notification is posted to them.
 */
package com.syrobex.vip7009pro.gps;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public class ThongBao extends Application {
    public static final String CHANNEL1_ID = "channel1";
    public static final String CHANNEL2_ID = "channel2";

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannels();

    }

    private void createNotificationChannels() {
        // NotificationChannel exists only from API 26; older versions have no channels and skip
        // this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id also serves as its user-visible name.
            NotificationChannel channel1 = new NotificationChannel(
                    CHANNEL1_ID,
                    CHANNEL1_ID,
                    android.app.NotificationManager.IMPORTANCE_HIGH
            );
            channel1.setDescription("This is channel1");

            NotificationChannel channel2 = new NotificationChannel(
                    CHANNEL2_ID,
                    CHANNEL2_ID,
                    android.app.NotificationManager.IMPORTANCE_HIGH
            );
            channel2.setDescription("This is channel2");

            NotificationManager manager = getSystemService(NotificationManager.class);
            // On later launches, re-creating a channel with an existing id keeps its importance
            // and changes only its name and description.
            manager.createNotificationChannel(channel1);
            manager.createNotificationChannel(channel2);

        }
    }
}
