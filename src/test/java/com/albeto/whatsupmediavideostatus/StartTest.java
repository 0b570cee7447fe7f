/*
 * Runs the splash and landing screens against the test backend, checking what each stores in
 * PrefManager and where it goes next. The splash makes two requests per start, fetching the image
 * and gif subcategory lists, and moves on only when the image list is stored. The landing page
 * makes one request for the video list and moves on when Start is tapped. Failure cases swap in an
 * empty or bad-body backend and count its answers, so the requests are known to be done before the
 * checks run.
 */
package com.albeto.whatsupmediavideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.albeto.whatsupmediavideostatus.Activity.LandingPageActivity;
import com.albeto.whatsupmediavideostatus.Activity.MainActivity;
import com.albeto.whatsupmediavideostatus.Activity.SplashScreenActivity;
import com.albeto.whatsupmediavideostatus.Utility.CategoryKeys;
import com.albeto.whatsupmediavideostatus.Utility.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The splash screen and the landing page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void splashOnlineStoresImageAndGifSubcategoriesAndOpensLanding() throws Exception {
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash finishing is the sign that both lists were handled.
        waitUntil(() -> splash.isFinishing());
        // The stored JSON uses camelCase keys, unlike the snake_case keys the backend sends.
        assertTrue(PrefManager.getValue(CategoryKeys.imageCategoryList).contains("\"subcategoryName\":\"Love\""));
        assertTrue(PrefManager.getValue(CategoryKeys.gifCategoryList).contains("\"subcategoryId\":\"201\""));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashOfflineShowsNoInternetDialogWhoseButtonOpensSettings() {
        // Offline the splash shows the toast and the settings dialog straight away, with no wait.
        goOffline();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_open_settings).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void splashStoresNothingAndStaysOnNon200OrBadBody() throws Exception {
        BackendServer empty = useEmptyBackend();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Two answers mean both splash requests got the empty reply.
        waitForAnswers(empty, 2);
        empty.stop();
        useBadBodyBackend();
        // The backend may already have answered earlier requests, so the wait counts from this
        // value.
        int before = backend.answered();
        SplashScreenActivity second = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitForAnswers(backend, before + 2);
        assertEquals("", PrefManager.getValue(CategoryKeys.imageCategoryList));
        assertEquals("", PrefManager.getValue(CategoryKeys.gifCategoryList));
        assertFalse(splash.isFinishing());
        assertFalse(second.isFinishing());
        // The latest toast comes from the bad-body run.
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashStaysWithTheBackendsMessageWhileTheImageListIsMissing() throws Exception {
        // One body with a single gif subcategory and an empty images list.
        BackendServer gifOnly = useBackend("{\"subcategories\":[{\"subcategory_id\":\"201\",\"category_id\":\"2\","
                + "\"image\":\"t.png\",\"subcategory_name\":\"Funny\",\"category_name\":\"Gif\"}],\"images\":[],\"videos\":[],\"apps\":[]}");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitForAnswers(gifOnly, 2);
        gifOnly.stop();
        assertTrue(PrefManager.getValue(CategoryKeys.gifCategoryList).contains("\"subcategoryId\":\"201\""));
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        // The gif list is stored, but without the image list the splash stays and shows the
        // backend's message.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void landingStoresVideoSubcategoriesAndStartOpensMain() throws Exception {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        waitUntil(() -> PrefManager.getValue(CategoryKeys.videoCategoryList).contains("\"title\":\"Romantic\""));
        assertTrue(PrefManager.getValue(CategoryKeys.videoCategoryList).contains("\"categoryId\":\"301\""));
        // The stored thumbnail URL is absolute: the image name from the answer is joined to the
        // files folder that sits beside manage/api/ on the server.
        assertTrue(PrefManager.getValue(CategoryKeys.videoCategoryList).contains(
                "\"imageUrl\":\"" + backend.baseUrl().replace("manage/api/", "files/thumb_3.png") + "\""));
        landing.findViewById(R.id.txt_Start_app_landingact).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        // Start opens the main screen and finishes the landing page, so back does not return to
        // it.
        assertTrue(landing.isFinishing());
    }

    @Test
    public void landingStoresNothingOnNon200OrBadBody() throws Exception {
        BackendServer empty = useEmptyBackend();
        Robolectric.buildActivity(LandingPageActivity.class).setup();
        // One answer covers the landing page's single request.
        waitForAnswers(empty, 1);
        empty.stop();
        useBadBodyBackend();
        int before = backend.answered();
        Robolectric.buildActivity(LandingPageActivity.class).setup();
        waitForAnswers(backend, before + 1);
        assertEquals("", PrefManager.getValue(CategoryKeys.videoCategoryList));
    }
}
