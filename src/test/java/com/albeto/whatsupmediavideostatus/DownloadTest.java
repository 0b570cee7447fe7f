/*
 * Tests the My Download tab against files created directly in the app's storage folders, so no
 * network download is involved. Each test empties a folder, fills it, opens MainActivity after
 * storeCategories and clicks the download tab. Rows are read back with names, which scrolls to
 * each position so that the RecyclerView binds it. Online lists hold an ad row at index 4, with
 * view type 1 and no name text. The tests check that this row stays after going offline once the
 * list is built, and that a list built offline has no ad row.
 */
package com.albeto.whatsupmediavideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albeto.whatsupmediavideostatus.Activity.MainActivity;
import com.albeto.whatsupmediavideostatus.Activity.VideoViewActivity;
import com.albeto.whatsupmediavideostatus.DownloadFragments.DownloadGifFragment;
import com.albeto.whatsupmediavideostatus.DownloadFragments.DownloadImageFragment;
import com.albeto.whatsupmediavideostatus.DownloadFragments.DownloadVideoFragment;
import com.albeto.whatsupmediavideostatus.ImageFragments.ImagViewActivity;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The My Download tab. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTestBase {

    private static File folder(String path) {
        // mkdirs creates the path on first use.
        File folder = new File(AppUtils.externalStoragePath + path);
        folder.mkdirs();
        // Leftovers from earlier tests are deleted so the counts stay exact; only direct children
        // exist, because save creates no subfolders.
        for (File old : folder.listFiles()) old.delete();
        return folder;
    }

    private static void save(File folder, String... names) throws Exception {
        // createNewFile returns false for a name that already exists, so a duplicate name fails
        // the test.
        for (String name : names) assertTrue(new File(folder, name).createNewFile());
    }

    private MainActivity openDownloads() throws Exception {
        storeCategories();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linear_my_download_tab).performClick();
        // One idle of the main looper, so the fragment transaction for the tab runs and its pages
        // exist.
        waitUntil(() -> true);
        return main;
    }

    private static Fragment page(MainActivity main, Class<?> type) {
        // The tab's host fragment sits in linear_container, and its ViewPager pages are child
        // fragments, looked up by class.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.linear_container);
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page;
        }
        throw new AssertionError("no page " + type);
    }

    private static List<String> names(RecyclerView list) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final int position = i;
            list.scrollToPosition(position);
            // Only bound rows have a view holder, so each position is scrolled to and waited for.
            waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            TextView name = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_categoryname);
            // Ad rows have no txt_categoryname, so null stands for them in the result.
            names.add(name == null ? null : name.getText().toString());
        }
        return names;
    }

    @Test
    public void tabsListSavedVideosWithAdRowsOpenAndDeleteAfterConfirming() throws Exception {
        File videos = folder(AppUtils.getVideoFolderPath());
        // Six lower-case .mp4 files are to be listed, while notes.txt and clip.MP4 are expected to
        // be skipped.
        save(videos, "a.mp4", "b.mp4", "c.mp4", "d.mp4", "e.mp4", "f.mp4", "notes.txt", "clip.MP4");
        MainActivity main = openDownloads();
        TabLayout tabs = main.findViewById(R.id.tabs_download);
        assertEquals(3, tabs.getTabCount());
        TextView first = (TextView) tabs.getTabAt(0).getCustomView();
        TextView second = (TextView) tabs.getTabAt(1).getCustomView();
        assertEquals("Images", second.getText().toString());
        // The selected tab's text is purple and an unselected one is black, as the two selections
        // below check.
        int purple = main.getResources().getColor(R.color.purple_dark_color);
        assertEquals(purple, first.getCurrentTextColor());
        tabs.getTabAt(1).select();
        assertEquals(purple, second.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.black_color), first.getCurrentTextColor());
        tabs.getTabAt(0).select();

        final RecyclerView list = page(main, DownloadVideoFragment.class).getView().findViewById(R.id.recycleview_video_download_fragments);
        List<String> shown = names(list);
        // Six videos plus the ad row at index 4 give seven rows, and names appear without their
        // extension.
        assertEquals(7, shown.size());
        assertEquals(null, shown.get(4));
        assertEquals(1, list.getAdapter().getItemViewType(4));
        assertFalse(shown.contains("notes") || shown.contains("clip"));

        String opened = shown.get(5);
        // Position 5 is the first video after the ad row, so the opened name must match the row's
        // text and not the fifth file.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(opened, open.getStringExtra("videoname"));
        assertEquals(new File(videos, opened + ".mp4").getAbsolutePath(), open.getStringExtra("videourl"));
        // A saved file has no server id, so the extra is empty rather than absent.
        assertEquals("", open.getStringExtra("videoid"));

        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.img_delete_mydownloadvideo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel dismisses the confirmation and leaves the file in place.
        dialog.findViewById(R.id.btn_cancel_delete).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new File(videos, opened + ".mp4").exists());

        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.img_delete_mydownloadvideo).performClick();
        // The confirm click goes to the first dialog object, which is dismissed but still holds
        // its listener. The file is gone afterwards, so the deletion follows the latest delete
        // click.
        dialog.findViewById(R.id.btn_confirm_delete).performClick();
        assertFalse(new File(videos, opened + ".mp4").exists());
        // Five of the six .mp4 files remain, and the list rebuilds to five videos plus the ad row.
        assertEquals(5, videos.list((dir, name) -> name.endsWith(".mp4")).length);
        List<String> after = names(list);
        assertEquals(6, after.size());
        assertEquals(null, after.get(4));
        assertFalse(after.contains(opened));
        // Going offline after the list was built must not turn the ad row already in it into
        // anything else.
        goOffline();
        assertEquals(1, list.getAdapter().getItemViewType(4));
    }

    @Test
    public void imageAndGifPagesListOpenAndShowEmptyView() throws Exception {
        File images = folder(AppUtils.getImageFolderPath());
        save(images, "one.png", "two.jpg", "three.png", "four.png", "five.png");
        folder(AppUtils.getGifFolderPath());
        MainActivity main = openDownloads();
        RecyclerView list = page(main, DownloadImageFragment.class).getView().findViewById(R.id.recycleview_image_download_fragments);
        List<String> shown = names(list);
        // Five images plus the ad row at index 4.
        assertEquals(6, shown.size());
        assertEquals(null, shown.get(4));
        Intent open = VideoTest.tap(list, 0);
        assertEquals(ImagViewActivity.class.getName(), open.getComponent().getClassName());
        File file = new File(open.getStringExtra("imageurl"));
        // The image extra holds the full path in the Image folder, and the name extra is the file
        // name without its extension.
        assertEquals(images, file.getParentFile());
        assertTrue(file.exists());
        assertEquals(file.getName().substring(0, file.getName().lastIndexOf('.')), open.getStringExtra("imagename"));

        ((TabLayout) main.findViewById(R.id.tabs_download)).getTabAt(2).select();
        // The Gif folder was emptied, so its page shows the no-result view and hides the list.
        waitUntil(() -> true);
        View gifPage = page(main, DownloadGifFragment.class).getView();
        assertEquals(View.VISIBLE, gifPage.findViewById(R.id.linear_no_result).getVisibility());
        assertEquals(View.GONE, gifPage.findViewById(R.id.recycleview_gif_download_fragments).getVisibility());
        goOffline();
        assertEquals(1, list.getAdapter().getItemViewType(4));
    }

    private static RecyclerView gifList(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabs_download)).getTabAt(2).select();
        // One idle, so the selected page's view exists before it is looked up.
        waitUntil(() -> true);
        return page(main, DownloadGifFragment.class).getView().findViewById(R.id.recycleview_gif_download_fragments);
    }

    @Test
    public void adRowsLoadedOnlineStayAdRowsOfflineAndOfflineListsHaveNone() throws Exception {
        File gifs = folder(AppUtils.getGifFolderPath());
        save(gifs, "1.gif", "2.gif", "3.gif", "4.gif", "5.gif");
        RecyclerView online = gifList(openDownloads());
        // Built online, the Gif list has its ad row at index 4.
        assertEquals(null, names(online).get(4));
        goOffline();
        assertEquals(1, online.getAdapter().getItemViewType(4));
        // A new MainActivity, built while offline, lists the same five gifs with no ad row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linear_my_download_tab).performClick();
        waitUntil(() -> true);
        RecyclerView list = gifList(main);
        List<String> shown = names(list);
        assertEquals(5, shown.size());
        assertFalse(shown.contains(null));
    }
}
