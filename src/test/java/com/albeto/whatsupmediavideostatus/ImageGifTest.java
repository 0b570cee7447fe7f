/*
 * Tests the Images and Gif tabs and ImagViewActivity against the class backend. Robolectric's
 * DownloadManager shadow records download requests, so their count and destinations can be read
 * back. The tab tests open MainActivity, get a subcategory page's list through pageList, and check
 * the grid and the intent that a tap starts. The image-screen tests build ImagViewActivity
 * directly from an intent whose URL names a file served by the backend. They then check the view
 * counter, the download folder chosen by extension, the share intents and the pinch zoom.
 */
package com.albeto.whatsupmediavideostatus;

import static com.albeto.whatsupmediavideostatus.VideoTest.pageList;
import static com.albeto.whatsupmediavideostatus.VideoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albeto.whatsupmediavideostatus.Activity.MainActivity;
import com.albeto.whatsupmediavideostatus.ImageFragments.ImagViewActivity;
import com.albeto.whatsupmediavideostatus.Utility.PinchToZoomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The Images and Gif tabs and the image screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLegacyDownloadRequest.class)
public class ImageGifTest extends AppTestBase {

    /**
     * A field, so a test can still reach the fragment manager after openTab returns.
     */
    private MainActivity main;

    private RecyclerView openTab(int tabId, int tabsId, String firstTitle, String subcategoryId, int listId) throws Exception {
        storeCategories();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        waitUntil(() -> true);
        TabLayout tabs = main.findViewById(tabsId);
        // The first tab's title shows that the subcategories stored by storeCategories were used.
        assertEquals(firstTitle, ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        return pageList(main, subcategoryId, listId);
    }

    /**
     * Two columns, a full-width ad row after every fourth item; the first page's end is in view,
     * so the next page follows.
     */
    private static void assertGridPages(final RecyclerView list) throws Exception {
        // 17 rows are 14 items and 3 ad rows: items at 0-3, ad at 4, items at 5-8, ad at 9, items
        // at 10-13, ad at 14 and items at 15-16.
        waitUntil(() -> list.getAdapter().getItemCount() == 17);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(3));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(4));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(9));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(14));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(16));
        // Any loading dialog shown while paging must have been dismissed by now.
        assertLoadingDialogsDismissed();
    }

    @Test
    public void imagesTabPagesGridAndOpensImageScreen() throws Exception {
        RecyclerView list = openTab(R.id.linear_images_tab, R.id.tabs_image, "Love", "101", R.id.recycleview_imagelist);
        assertGridPages(list);
        Intent open = tap(list, 0);
        assertEquals(ImagViewActivity.class.getName(), open.getComponent().getClassName());
        // The name, id and file come from the backend data for subcategory 101.
        assertEquals("Love Image 1", open.getStringExtra("imagename"));
        assertEquals("1", open.getStringExtra("imageid"));
        assertTrue(open.getStringExtra("imageurl").endsWith("/files/image_2.png"));
    }

    @Test
    public void gifTabPagesGridAndOpensImageScreen() throws Exception {
        RecyclerView list = openTab(R.id.linear_gif_tab, R.id.tabs_gif, "Funny", "201", R.id.recycleview_giflist);
        assertGridPages(list);
        // Position 5 is the first item after the ad row, which is the fifth gif.
        Intent open = tap(list, 5);
        assertEquals(ImagViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Funny Gif 5", open.getStringExtra("imagename"));
        assertTrue(open.getStringExtra("imageurl").endsWith(".gif"));
    }

    @Test
    public void imagePageWhoseViewIsGoneReloadsOnlyOnceItIsBack() throws Exception {
        final RecyclerView first = openTab(R.id.linear_images_tab, R.id.tabs_image, "Love", "101", R.id.recycleview_imagelist);
        waitUntil(() -> first.getAdapter().getItemCount() == 17);
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.linear_container);
        ViewPager pager = host.getView().findViewById(R.id.viewpager);
        final Fragment love = host.getChildFragmentManager().getFragments().get(0);
        assertEquals("101", love.getArguments().getString("id"));
        // Moving two pages away lets the ViewPager destroy the first page's view while keeping the
        // fragment.
        pager.setCurrentItem(2, false);
        waitUntil(() -> love.getView() == null);
        int before = backend.answered();
        // A visibility hint while the view is gone must not send a request; the 300 ms sleep gives
        // any such request time to reach the server.
        love.setUserVisibleHint(true);
        Thread.sleep(300);
        waitUntil(() -> true);
        assertEquals(before, backend.answered());
        // Coming back recreates the view, and the list has to fill to 17 rows again.
        pager.setCurrentItem(0, false);
        waitUntil(() -> love.getView() != null
                && ((RecyclerView) love.getView().findViewById(R.id.recycleview_imagelist)).getAdapter().getItemCount() == 17);
    }

    private static ImagViewActivity openImage(String name, String file, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagViewActivity.class)
                .putExtra("imagename", name).putExtra("imageid", id)
                .putExtra("imageurl", backend.baseUrl().replace("manage/api/", "files/" + file));
        return Robolectric.buildActivity(ImagViewActivity.class, intent).setup().get();
    }

    private static Uri destination(Context context, int index) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Reads the destination of the request recorded at that index by the DownloadManager
        // shadow.
        return shadowOf(shadowOf(dm).getRequest(index)).getDestination();
    }

    @Test
    public void imageScreenLoadsCountsViewDownloadsOnceAndMarksCompletion() throws Exception {
        grantStorage();
        final String query = "action=getimagedatas&category_id=1&subcategory_id=101&pageno=1";
        // The view count before opening; the screen is expected to raise it on the server, so the
        // test waits until the value changes.
        final String views = field(query, "total_view");
        ImagViewActivity image = openImage("Love Image 1", "image_2.png", "1");
        final View spinner = image.findViewById(R.id.progress_bar);
        waitUntil(() -> spinner.getVisibility() == View.GONE);
        assertTrue(((ImageView) image.findViewById(R.id.img_pinchtozoom)).getDrawable() != null);
        waitUntil(() -> !views.equals(field(query, "total_view")));
        // Opening the screen creates the Image folder.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AmazingVideoStatusApp/Image").isDirectory());

        image.findViewById(R.id.linear_download).performClick();
        // The saved file is the image name plus the URL's extension, in the Image folder.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "AmazingVideoStatusApp/Image/Love Image 1.png"),
                new File(destination(image, 0).getPath()));
        // One idle, so ButterKnife's debounce lets the next click through.
        waitUntil(() -> true);
        image.findViewById(R.id.linear_download).performClick();
        DownloadManager dm = (DownloadManager) image.getSystemService(Context.DOWNLOAD_SERVICE);
        // The second click must not queue another request.
        assertEquals(1, shadowOf(dm).getRequestCount());

        // Simulates the completion broadcast for download id 0.
        image.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = image.findViewById(R.id.img_download);
        assertEquals(R.drawable.download_completed_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Completion swaps the icon and makes the download button unclickable.
        assertFalse(image.findViewById(R.id.linear_download).isClickable());
    }

    @Test
    public void gifOrStillIsChosenByExtension() throws Exception {
        grantStorage();
        ImagViewActivity gif = openImage("Funny Gif 1", "anim_1.gif", "");
        final View spinner = gif.findViewById(R.id.progress_bar);
        waitUntil(() -> spinner.getVisibility() == View.GONE);
        gif.findViewById(R.id.linear_download).performClick();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "AmazingVideoStatusApp/Gif/Funny Gif 1.gif"),
                new File(destination(gif, 0).getPath()));

        ImagViewActivity upper = openImage("Upper", "ANIM.GIF", "");
        waitUntil(() -> true);
        upper.findViewById(R.id.linear_download).performClick();
        // The upper-case .GIF goes to the Image folder with its extension as given, so the
        // extension check is case-sensitive. Index 1 is the second request recorded in this test.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "AmazingVideoStatusApp/Image/Upper.GIF"),
                new File(destination(upper, 1).getPath()));
    }

    @Test
    public void shareButtonsSendSavedImageOrStartDownload() throws Exception {
        grantStorage();
        ImagViewActivity unsaved = openImage("Love Image 3", "image_2.png", "3");
        // Sharing an image that is not saved yet starts its download instead of sharing.
        unsaved.findViewById(R.id.linear_facebook).performClick();
        DownloadManager dm = (DownloadManager) unsaved.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());

        File saved = new File(Environment.getExternalStorageDirectory(), "AmazingVideoStatusApp/Image/Love Image 2.png");
        saved.getParentFile().mkdirs();
        // Creating the file beforehand makes the screen treat Love Image 2 as saved, so download
        // is disabled as soon as it opens.
        assertTrue(saved.createNewFile());
        ImagViewActivity image = openImage("Love Image 2", "image_1.png", "2");
        assertFalse(image.findViewById(R.id.linear_download).isClickable());
        int[] buttons = {R.id.linear_whatsup, R.id.linear_instagram, R.id.linear_facebook, R.id.linear_messager, R.id.linear_share};
        // The expected target package for each button; the generic share button sets none.
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", "com.facebook.orca", null};
        for (int i = 0; i < buttons.length; i++) {
            // An idle before each click lets the debounce flag reset.
            waitUntil(() -> true);
            image.findViewById(buttons[i]).performClick();
            Intent share = shadowOf(image).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(packages[i], share.getPackage());
            // Every share sends the saved file's URI.
            assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // Still only the one request made by the unsaved screen.
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    /**
     * Builds a two-finger gesture. The first pointer stays fixed and the second moves along x from
     * startSpan to endSpan in ten moves 10 ms apart. For example, 300 to 600 moves it 30 px per
     * step.
     */
    private static void pinch(View view, float startSpan, float endSpan) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 1, props, startSpan));
        // The pointer index sits in the upper bits of the action, here index 1 for the second
        // finger.
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, startSpan));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(event(t + step * 10, MotionEvent.ACTION_MOVE, 2, props, startSpan + (endSpan - startSpan) * step / 10));
        }
        view.dispatchTouchEvent(event(t + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, endSpan));
        view.dispatchTouchEvent(event(t + 130, MotionEvent.ACTION_UP, 1, props, endSpan));
    }

    private static MotionEvent event(long time, int action, int count, MotionEvent.PointerProperties[] props, float span) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 100;
        coords[0].y = 100;
        coords[1].x = 100 + span;
        coords[1].y = 100;
        // x and y precision are 1, and every other trailing argument is zero.
        return MotionEvent.obtain(time, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsTheImageWithinBounds() {
        ImagViewActivity image = openImage("Love Image 4", "image_1.png", "");
        PinchToZoomImageView view = image.findViewById(R.id.img_pinchtozoom);
        // Doubling the span gives a factor near 2, so the scale should land between 1.5 and 4.
        pinch(view, 300, 600);
        float zoomed = view.getScaleX();
        assertTrue(zoomed > 1.5f && zoomed < 4f);
        // A tenfold span would give 10, which the view clamps to 4.
        pinch(view, 300, 3000);
        assertEquals(4f, view.getScaleX(), 0.001f);
        // Shrinking the span tenfold from 4 would give 0.4, which is clamped up to 1.
        pinch(view, 3000, 300);
        assertEquals(1f, view.getScaleX(), 0.001f);
    }
}
