/*
 * Shows a dialog-sized screen with a banner ad, a download button and a cancel button. The
 * download button stays disabled until the ad listener reports a load or a failure, and only then
 * can it open DownloadActivity. Cancel and back both send the task to the background and close
 * this screen.
 */
package com.syrobex.vip7009pro.gps;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DialogActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back behaves like the cancel button: the whole task goes behind other apps, then this
        // screen closes.
        moveTaskToBack(true);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_dialog);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The window takes 90% of the display width and 45% of its height; on a 1080x1920 display
        // that is 972 by 864 pixels, with the casts truncating.
        getWindow().setLayout((int)(width * 0.9),(int)(height * 0.45));
        final AdView mAdView = findViewById(R.id.adView4);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
        final Button btdownload = findViewById(R.id.button_DL);
        Button btCancel = findViewById(R.id.buttonCopy);
        // Starts disabled so the user cannot continue before the ad request settles; either
        // callback below turns it back on.
        btdownload.setEnabled(false);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed ad also unlocks the button, so an ad error never blocks the download
                // path; the toast shows the error code.
                btdownload.setText("DOWNLOAD");
                btdownload.setEnabled(true);
                Toast.makeText(DialogActivity.this, "Load failed: "+ errorCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                btdownload.setText("DOWNLOAD");
                btdownload.setEnabled(true);
                Toast.makeText(DialogActivity.this, "Loaded", Toast.LENGTH_SHORT).show();
            }
        });
        btdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(DialogActivity.this, DownloadActivity.class);
                startActivity(intent);
                // Finishing after starting the next screen means back will not return to this
                // dialog.
                finish();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTaskToBack(true);
                finish();
            }
        });
    }
}
