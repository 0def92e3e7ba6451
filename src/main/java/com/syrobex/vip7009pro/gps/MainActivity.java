/*
 * Launcher activity that hands straight over to DialogActivity and also holds two static helpers.
 * getUrlSource reads the whole body of a URL, which can be redirected to the server named in
 * SERVER_PROPERTY. getVideoId pulls a video id out of a link.
 */
package com.syrobex.vip7009pro.gps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity {

    // Unset on a device; when set (e.g. http://127.0.0.1:8080), it replaces
    // the scheme, host and port of each address fetched
    public static final String SERVER_PROPERTY = "server.base";

    /**
     * The lookbehind keeps the prefix out of the match: after ?v=, &v= or youtu.be/ it takes
     * characters up to #, & or ?, so youtu.be/Xy_z-12AbCd?si=abc gives Xy_z-12AbCd.
     */
    private static final Pattern VIDEO_ID = Pattern.compile("(?<=[?&]v=|youtu\\.be/)[^#&?]*");

    public static String getUrlSource(String url) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            url = url.replaceFirst("^[a-z]+://[^/]+", server);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
        StringBuilder source = new StringBuilder();
        String inputLine;
        while ((inputLine = in.readLine()) != null) {
            source.append(inputLine);
        }
        in.close();
        return source.toString();
    }

    public static String getVideoId(String link) {
        Matcher matcher = VIDEO_ID.matcher(link);
        return matcher.find() ? matcher.group() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(MainActivity.this, DialogActivity.class));
        finish();
    }
}
