/*
 * Drives DownloadActivity end to end in Robolectric: a link is put on the clipboard, the activity
 * is built, and the DownloadManager request it queued is inspected. SERVER_PROPERTY points fetches
 * made through MainActivity.getUrlSource at a local StubServer, so titles, file links and errors
 * come from stubs/videos.txt. Each test starts and stops its own server.
 */
package com.syrobex.vip7009pro.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    private StubServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and port() reads back the one chosen.
        server = new StubServer(0);
        base = "http://127.0.0.1:" + server.port();
        System.setProperty(MainActivity.SERVER_PROPERTY, base);
    }

    @After
    public void stopServer() {
        server.stop();
        // The property is cleared so that later tests in the same JVM fetch unredirected addresses
        // instead of reaching a stopped server.
        System.clearProperty(MainActivity.SERVER_PROPERTY);
    }

    // The request DownloadActivity makes with the text on the clipboard, or null
    private static ShadowRequest download(String clipText) {
        Context app = RuntimeEnvironment.getApplication();
        // The clip must be in place before setup, since the request is looked up right after it.
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("link", clipText));
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // getRequest gives null when nothing was queued under queueid, which is how refused or
        // failed links show up.
        DownloadManager.Request request = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(activity.queueid);
        return request == null ? null : shadowOf(request);
    }

    @Test
    public void youTubeLinkIsDownloadedUnderItsTitle() {
        ShadowRequest request = download("https://www.youtube.com/watch?v=aBcD3fGh1jK");
        // The title keeps the slash, while the file name checked two lines down has it replaced by
        // an underscore.
        assertEquals("File is being downloaded: Cats / Dogs: the rematch", request.getTitle().toString());
        // The stub backend answers with a link built from the Host header, so the file comes from
        // base; 0 is this video's position in videos.txt.
        assertEquals(base + "/videos/0.mp4", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/YT/Cats _ Dogs: the rematch.mp4"));
    }

    @Test
    public void facebookLinksAreDownloadedEachToItsOwnFile() {
        String link = "https://www.facebook.com/watch/?v=1029384756&ref=share";
        ShadowRequest request = download(link);
        assertEquals("File is being downloaded: Facebook Video", request.getTitle().toString());
        // The Facebook link is looked up whole, as the url parameter, and it is the third entry,
        // hence 2.mp4.
        assertEquals(base + "/videos/2.mp4", request.getUri().toString());
        assertTrue(request.getDestination().getPath().matches(".*/FB/FB_Video_\\d+\\.mp4"));
        // Robolectric's clock moves on one second, and a second request for the same link must
        // land in a different file.
        SystemClock.sleep(1000);
        assertNotEquals(request.getDestination(), download(link).getDestination());
    }

    @Test
    public void otherTextIsRefused() {
        assertNull(download("just some words"));
        assertEquals("You Copied none valid YT or FB Link - try again !", ShadowToast.getTextOfLatestToast());
        assertNull(download(null));
        assertEquals("You Copied none valid YT or FB Link - try again !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorsAreShown() throws IOException {
        assertNull(download("https://youtu.be/unknownId00"));
        assertEquals("Error: video not found", ShadowToast.getTextOfLatestToast());

        // The socket closes on leaving the block, so nothing listens on that port and connections
        // to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(MainActivity.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        assertNull(download("https://youtu.be/aBcD3fGh1jK"));
        assertEquals("Server has a problem, feedback to admin please !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoIdIsTakenFromEachLinkForm() {
        assertEquals("aBcD3fGh1jK", MainActivity.getVideoId("https://www.youtube.com/watch?v=aBcD3fGh1jK"));
        assertEquals("aBcD3fGh1jK", MainActivity.getVideoId("https://m.youtube.com/watch?feature=share&v=aBcD3fGh1jK#t=3"));
        assertEquals("Xy_z-12AbCd", MainActivity.getVideoId("https://youtu.be/Xy_z-12AbCd?si=abc"));
        assertNull(MainActivity.getVideoId("https://www.youtube.com/"));
    }
}
