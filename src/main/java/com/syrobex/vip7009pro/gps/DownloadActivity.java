/*
 * Takes the text on the clipboard and sorts it by substring into a YouTube link, a Facebook link
 * or neither. For a known link it asks a remote service for a direct video URL and hands that URL
 * to the system DownloadManager, which saves it under the public Downloads folder. All work
 * happens in onCreate, which first sends the task to the background and always finishes at the
 * end, so this screen is never left showing. YouTube files are named after the title from the
 * YouTube Data API; Facebook files are named by timestamp.
 */
package com.syrobex.vip7009pro.gps;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadActivity extends AppCompatActivity {

    public String querry,url,videoID;
    public long queueid;
    DownloadManager dm;
    public String downloadLink;


    /**
     * Turns forward slash, backslash and NUL into underscores so a title cannot add folders to the
     * saved path; "a/b\c" becomes "a_b_c". Null stays null, and the caller's string concatenation
     * then writes the text "null".
     */
    private static String toFileName(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    /**
     * Asks the YouTube Data API videos endpoint about one id and reads items[0].snippet.title from
     * the JSON reply. The id itself is returned when the read throws IOException or the JSON lacks
     * that path; an empty items array, for example, makes getJSONObject(0) throw JSONException.
     */
    public String getYouTubeVideoTitle(String videoID) {

        String title=videoID;
        String apiKey;
        apiKey = "YOUR_YOUTUBE_API_KEY";

        String ytUrl = "https://www.googleapis.com/youtube/v3/videos?id=" + videoID + "&key=" + apiKey + "&fields=items(id,snippet(channelTitle,channelId,title,description,tags,thumbnails),statistics)&part=snippet,statistics";

        try {
            JSONObject obj = new JSONObject(MainActivity.getUrlSource(ytUrl));
            title = obj.getJSONArray("items").getJSONObject(0).getJSONObject("snippet").getString("title");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.moveTaskToBack(true);
        setContentView(R.layout.activity_download);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // A missing clip, or a first item with no text, gives an empty string, which matches
        // neither branch below and ends on the invalid-link toast.
        String clipText = clip == null || clip.getItemAt(0).getText() == null ? "" : clip.getItemAt(0).getText().toString();
        Toast.makeText(DownloadActivity.this,clipText, Toast.LENGTH_SHORT).show();
        // The YouTube check runs first, so text that contains both "youtube" and "facebook" takes
        // this branch; the matches are case-sensitive.
        if(clipText.indexOf("youtube") != -1 || clipText.indexOf("youtu.be") != -1)
        {

            videoID = MainActivity.getVideoId(clipText);
            String title = getYouTubeVideoTitle(videoID);
            querry = "https://video-downloader.example/APP/getVideo.php?videoID=" + videoID;
            Toast.makeText(DownloadActivity.this,"Downloading Youtube Video", Toast.LENGTH_SHORT).show();
            try {
                downloadLink = MainActivity.getUrlSource(querry);
                try {
                    dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // The whole response body is used as the download URL, unchanged.
                    // DownloadManager.Request rejects any URI that is not http or https with
                    // IllegalArgumentException, and the catch below then shows the response text.
                    Uri uri = Uri.parse(downloadLink);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setTitle("File is being downloaded: " + title);
                    request.setDescription("Wait for me. Downloading ! !");
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    // Saved as Downloads/YT/<cleaned title>.mp4.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/YT/" + toFileName(title) + ".mp4");
                    queueid = dm.enqueue(request);
                } catch (ArrayIndexOutOfBoundsException ex){
                    Toast.makeText(DownloadActivity.this,"Video Error - Cannot Download", Toast.LENGTH_SHORT).show();
                } catch (IllegalArgumentException ex){
                    Toast.makeText(DownloadActivity.this, downloadLink, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                Toast.makeText(DownloadActivity.this,"Server has a problem, feedback to admin please !", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        else if(clipText.indexOf("facebook") != -1)
        {

            videoID = "FB_video";
            // Uri.encode percent-encodes the pasted link so it travels as a single query
            // parameter.
            querry = "https://video-downloader.example/APP/fbdown2.php?url=" + Uri.encode(clipText);
            String linkFB2 = "https://video-downloader.example/APP/fbdown.php?url=" + Uri.encode(clipText);
            Toast.makeText(DownloadActivity.this,"Downloading Facebook Video", Toast.LENGTH_SHORT).show();
            try {

                String fbLink = MainActivity.getUrlSource(linkFB2);
                try{
                    Toast.makeText(DownloadActivity.this,"Got Download Link", Toast.LENGTH_SHORT).show();
                    dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    try{
                        Uri uri = Uri.parse(fbLink);
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setTitle("File is being downloaded: " + "Facebook Video");
                        request.setDescription("Wait for me. Downloading ! !");
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                        // The millisecond timestamp gives each download its own file name.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/FB/" + "FB_Video_" + System.currentTimeMillis() + ".mp4");
                        queueid = dm.enqueue(request);
                    } catch (Exception ex){
                        Toast.makeText(DownloadActivity.this,"1.Video Error - Cannot Download", Toast.LENGTH_SHORT).show();
                    }

                } catch (ArrayIndexOutOfBoundsException ex){
                    Toast.makeText(DownloadActivity.this,"2.Video Error - Cannot Download", Toast.LENGTH_SHORT).show();
                }

            } catch (IOException e1) {
                Toast.makeText(DownloadActivity.this,"Server has a problem, feedback to admin please !", Toast.LENGTH_SHORT).show();
                e1.printStackTrace();
            }
        }
        else     {
            Toast.makeText(DownloadActivity.this,"You Copied none valid YT or FB Link - try again !", Toast.LENGTH_SHORT).show();
        }



        // Reached on every branch, including failures, so the activity always closes.
        finish();
    }
}
