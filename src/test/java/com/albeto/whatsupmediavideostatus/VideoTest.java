/*
 * Tests the video tab, the search screen and the video screen against the test backend. pageList
 * and tap find a subcategory's page inside the video fragment and click a row once it is bound,
 * returning the intent that follows. openVideo starts the video screen with fixed media info so
 * playback times are known. Downloads go through DownloadManager with ShadowLegacyDownloadRequest
 * in place, so requests and their destinations can be read back. View and download counts are
 * checked by reading fields back from the backend with field.
 */
package com.albeto.whatsupmediavideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.albeto.whatsupmediavideostatus.Activity.MainActivity;
import com.albeto.whatsupmediavideostatus.Activity.SearchVideoActivity;
import com.albeto.whatsupmediavideostatus.Activity.VideoViewActivity;
import com.albeto.whatsupmediavideostatus.VideoFragments.VideoFragment;
import com.albeto.whatsupmediavideostatus.VideoPlayer.BaseVideoView;
import com.albeto.whatsupmediavideostatus.VideoPlayer.FullscreenVideoLayout;
import com.albeto.whatsupmediavideostatus.VideoFragments.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import stub.backend.BackendServer;

/** The video tab, the search and the video screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLegacyDownloadRequest.class)
public class VideoTest extends AppTestBase {

    /**
     * Each subcategory page is a child fragment of the tab in linear_container, with the
     * subcategory id in its "id" argument. A missing page fails the test.
     */
    static RecyclerView pageList(MainActivity main, String subcategoryId, int listId) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.linear_container);
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            if (subcategoryId.equals(page.getArguments().getString("id"))) return page.getView().findViewById(listId);
        }
        throw new AssertionError("no page for " + subcategoryId);
    }

    static Intent tap(RecyclerView list, int position) throws Exception {
        // Scrolling first makes the list bind a holder for the row, which may be off screen.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void videoTabPagesVideosWithAdRowsLoadsNextPageAndOpensPlayer() throws Exception {
        storeCategories();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.linear_container) instanceof VideoFragment);
        TabLayout tabs = main.findViewById(R.id.tabs_image);
        // storeCategories provides three video subcategories, each shown as a tab with a custom
        // text view.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Sad", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        final RecyclerView list = pageList(main, "301", R.id.recycleview_videolist);
        // Page 1 of subcategory 301 arrives as 12 rows: 10 videos with an ad row (type 1) after
        // every four, at positions 4 and 9.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(1, list.getAdapter().getItemViewType(4));
        assertEquals(1, list.getAdapter().getItemViewType(9));
        // Scrolling to the last row makes the list ask for page 2, which adds 5 rows.
        list.scrollToPosition(11);
        waitUntil(() -> list.getAdapter().getItemCount() == 17);
        // The ad spacing carries on across pages, so the next ad lands at 14; row 15 is another
        // view type, 2.
        assertEquals(1, list.getAdapter().getItemViewType(14));
        assertEquals(2, list.getAdapter().getItemViewType(15));
        assertLoadingDialogsDismissed();

        // Position 5 is the first row after the ad at 4, which makes it the fifth video.
        Intent open = tap(list, 5);
        assertEquals(VideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Romantic Status 5", open.getStringExtra("videoname"));
        assertEquals("5", open.getStringExtra("videoid"));
        assertTrue(open.getStringExtra("videourl").endsWith("/files/video_1.mp4"));
    }

    @Test
    public void searchPagesResultsShowsEmptyViewAndOpensPlayer() throws Exception {
        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        final RecyclerView list = search.findViewById(R.id.recycleview_search);
        EditText text = search.findViewById(R.id.edt_search);

        search.findViewById(R.id.linear_Search).performClick();
        assertEquals("Please Enter Video Name", ShadowToast.getTextOfLatestToast());

        text.setText("ROMANTIC");
        // The keyboard's done action searches just like the button, and the upper-case text still
        // finds the Romantic videos.
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // Results page like the video tab: 12 rows, then 17 with an ad at 14.
        waitUntil(() -> list.getAdapter().getItemCount() == 17);
        assertEquals(1, list.getAdapter().getItemViewType(14));
        Intent open = tap(list, 0);
        assertEquals(VideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Romantic Status 1", open.getStringExtra("videoname"));

        // A query with no matches swaps the list for the no-result view.
        text.setText("nothing like this");
        search.findViewById(R.id.linear_Search).performClick();
        waitUntil(() -> search.findViewById(R.id.linear_no_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void newSearchStartsItsAdSpacingAfresh() throws Exception {
        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        final RecyclerView list = search.findViewById(R.id.recycleview_search);
        EditText text = search.findViewById(R.id.edt_search);
        text.setText("sad");
        search.findViewById(R.id.linear_Search).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        waitUntil(() -> true);
        // The same search runs again and must give 4 rows with type 2 at position 0, so neither
        // the old rows nor the first search's ad count carry over.
        search.findViewById(R.id.linear_Search).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(0));
    }

    static VideoViewActivity openVideo(String name, String id) {
        // Every media source reports 3725000 ms, that is 1 h 2 min 5 s, and prepares with no
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3725000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("videourl", backend.baseUrl().replace("manage/api/", "files/video_1.mp4"))
                .putExtra("videoname", name).putExtra("videoid", id);
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    @Test
    public void videoScreenPlaysWithControlsTimesAndSeek() throws Exception {
        VideoViewActivity video = openVideo("Romantic Status 4", "4");
        FullscreenVideoLayout player = video.findViewById(R.id.videoview);
        // Idling the main looper runs the prepare and start steps.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BaseVideoView.PlaybackState.STARTED, player.getCurrentState());
        assertEquals(3725000, player.seekBar.getMax());
        // 3725000 ms shows as 1:02:05, while the 1.1 s check below shows 00:01, so the hour field
        // appears only for times of an hour or more.
        assertEquals("1:02:05", ((TextView) player.findViewById(R.id.vcv_txt_total)).getText().toString());
        View play = player.findViewById(R.id.vcv_img_play);
        // While the video plays, the play button shows the pause icon.
        assertEquals(R.drawable.pause_icon, shadowOf(play.getBackground()).getCreatedFromResId());
        View controls = (View) play.getParent();
        assertEquals(View.VISIBLE, controls.getVisibility());

        // 1.1 s of playback shows as 00:01 in the elapsed field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("00:01", ((TextView) player.findViewById(R.id.vcv_txt_elapsed)).getText().toString());
        // The tracking calls wrap the progress change the way a user's drag would.
        player.onStartTrackingTouch(player.seekBar);
        // 3700000 ms is 1:01:40.
        player.seekBar.setProgress(3700000);
        player.onStopTrackingTouch(player.seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("1:01:40", ((TextView) player.findViewById(R.id.vcv_txt_elapsed)).getText().toString());
        // Playback keeps going after the seek, so progress is at or past the seek point.
        assertTrue(player.seekBar.getProgress() >= 3700000);

        play.performClick();
        assertEquals(BaseVideoView.PlaybackState.PAUSED, player.getCurrentState());
        assertEquals(R.drawable.play_icon_color, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertTrue(player.isPlaying());

        // Four seconds with no touch hides the controls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.INVISIBLE, controls.getVisibility());
        // Each touch toggles the controls: the first shows them, the second hides them again.
        player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, controls.getVisibility());
        player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.INVISIBLE, controls.getVisibility());
    }

    @Test
    public void videoScreenCountsViewListsOthersAndOpensOne() throws Exception {
        // The view count for video 1 as listed on page 1 of subcategory 301, read before the
        // screen opens.
        final String views = field("action=getvideodatas&subcategory_id=301&pageno=1", "total_view");
        final VideoViewActivity video = openVideo("Romantic Status 1", "1");
        waitUntil(() -> !views.equals(field("action=getvideodatas&subcategory_id=301&pageno=1", "total_view")));
        // Opening the screen raises the count by exactly one.
        assertEquals(Integer.parseInt(views) + 1, Integer.parseInt(field("action=getvideodatas&subcategory_id=301&pageno=1", "total_view")));
        assertEquals("Romantic Status 1", ((TextView) video.findViewById(R.id.txt_titlename_video)).getText().toString());

        final RecyclerView others = video.findViewById(R.id.recycleview_videolist);
        waitUntil(() -> others.getAdapter().getItemCount() == 10);
        Intent open = tap(others, 2);
        assertEquals(VideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("videoname").contains("Status"));
        // Opening another video also finishes this screen, so the new one replaces it.
        assertTrue(video.isFinishing());
    }

    @Test
    public void videoScreenDownloadsAfterPermissionsAndCompletionMarksIt() throws Exception {
        // Storage permission is granted before the download is tried.
        grantStorage();
        // The download count for video 2, read before the download starts.
        final String downloads = field("action=videoview&video_id=2", "total_download");
        VideoViewActivity video = openVideo("Romantic Status 2", "2");
        ImageView icon = video.findViewById(R.id.img_download_video);
        assertEquals(R.drawable.download_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals("File is Downloading", ShadowToast.getTextOfLatestToast());
        DownloadManager dm = (DownloadManager) video.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri destination = shadowOf(shadowOf(dm).getRequest(0)).getDestination();
        // The destination is AmazingVideoStatusApp/Video/<video name>.mp4 under external storage,
        // a folder the shadow lets through.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "AmazingVideoStatusApp/Video/Romantic Status 2.mp4"), new File(destination.getPath()));
        waitUntil(() -> !downloads.equals(field("action=videoview&video_id=2", "total_download")));

        // A second tap does not add a request.
        icon.performClick();
        waitUntil(() -> true);
        assertEquals(1, shadowOf(dm).getRequestCount());

        // The completion broadcast for id 0 changes the icon once the main looper has run.
        video.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.download_completed_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareButtonsSendSavedFileOrStartDownload() throws Exception {
        grantStorage();
        // With no saved file, a share button starts a download instead of sharing.
        VideoViewActivity unsaved = openVideo("Sad Status 1", "15");
        unsaved.findViewById(R.id.linear_whatsup).performClick();
        DownloadManager dm = (DownloadManager) unsaved.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());

        // A file at the download path, named after the video, makes the next screen treat that
        // video as saved.
        File saved = new File(Environment.getExternalStorageDirectory(), "AmazingVideoStatusApp/Video/Sad Status 2.mp4");
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        VideoViewActivity video = openVideo("Sad Status 2", "16");
        ImageView icon = video.findViewById(R.id.img_download_video);
        assertEquals(R.drawable.download_completed_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        IntentFilter acceptsVideo = new IntentFilter(Intent.ACTION_SEND, "video/*");
        acceptsVideo.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(video.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(video.getPackageManager()).addIntentFilterForActivity(whatsapp, acceptsVideo);
        int[] buttons = {R.id.linear_whatsup, R.id.linear_instagram, R.id.linear_hike, R.id.linear_link};
        // The first three buttons bind their intent to a fixed package; the link button's intent
        // has none.
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.bsb.hike", null};
        for (int i = 0; i < buttons.length; i++) {
            waitUntil(() -> true);
            video.findViewById(buttons[i]).performClick();
            Intent share = shadowOf(video).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(packages[i], share.getPackage());
            assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
            if (i == 0) assertTrue(!video.getPackageManager().queryIntentActivities(share, 0).isEmpty());
        }
        // These two buttons share the same file through a chooser.
        for (int id : new int[]{R.id.linear_facebook, R.id.linear_messager}) {
            waitUntil(() -> true);
            video.findViewById(id).performClick();
            Intent chooser = shadowOf(video).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // Sharing the saved file enqueued nothing, so the count stays at the one from the unsaved
        // video.
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    @Test
    public void videoScreenWithNon200ShowsMessageAndWithBadBodyListsNothing() throws Exception {
        BackendServer empty = useEmptyBackend();
        VideoViewActivity video = openVideo("Romantic Status 3", "3");
        // Two answers cover both requests the video screen makes, and both are empty.
        waitForAnswers(empty, 2);
        empty.stop();
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());

        useBadBodyBackend();
        int before = backend.answered();
        VideoViewActivity bad = openVideo("Romantic Status 3", "3");
        waitForAnswers(backend, before + 2);
        // The bad body leaves the list empty, and so did the empty answer for the first screen.
        assertEquals(0, ((RecyclerView) bad.findViewById(R.id.recycleview_videolist)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) video.findViewById(R.id.recycleview_videolist)).getAdapter().getItemCount());
    }
}
