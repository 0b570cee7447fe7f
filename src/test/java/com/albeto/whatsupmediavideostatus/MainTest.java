/*
 * Drives the main screen through Robolectric against the test backend. It covers the tabs that
 * swap fragments into the container and restyle the bar, the toolbar menu and the intents it
 * starts, the more-apps dialog shown on back, and the privacy policy screen. Most tests begin with
 * startMain, which stores the categories and waits until the more-apps list is saved, since the
 * dialog is built from that saved list. Each check reads the fragment, dialog or started intent
 * through Robolectric's shadows instead of launching anything.
 */
package com.albeto.whatsupmediavideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.albeto.whatsupmediavideostatus.Activity.MainActivity;
import com.albeto.whatsupmediavideostatus.Activity.PrivacyPolicyActivity;
import com.albeto.whatsupmediavideostatus.Activity.SearchVideoActivity;
import com.albeto.whatsupmediavideostatus.DownloadFragments.DownloadMainFragment;
import com.albeto.whatsupmediavideostatus.GifFragments.GifFragment;
import com.albeto.whatsupmediavideostatus.ImageFragments.ImageFragment;
import com.albeto.whatsupmediavideostatus.Utility.CategoryKeys;
import com.albeto.whatsupmediavideostatus.Utility.PrefManager;
import com.albeto.whatsupmediavideostatus.VideoFragments.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The main screen's tabs, its menu, the more-apps exit dialog, the policy. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTestBase {

    /**
     * Returns only once the more-apps key holds a value, so the dialog tests find a saved list
     * even if they go offline afterwards.
     */
    private MainActivity startMain() throws Exception {
        storeCategories();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> PrefManager.getValue(CategoryKeys.moreAppKey).length() > 0);
        return main;
    }

    /**
     * Every tab's fragment is placed in linear_container, so whatever sits there is the current
     * tab.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.linear_container);
    }

    private static MenuItem searchItem(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
    }

    /**
     * Compares drawables by the resource they were created from, the only way the test can tell
     * the tab icons apart.
     */
    private static int iconOf(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int colorOf(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsSwapFragmentTitleStylesAndSearchItem() throws Exception {
        MainActivity main = startMain();
        assertTrue(shown(main) instanceof VideoFragment);
        // The selected tab's label is expected in white and the others in purple_light_color.
        int white = main.getResources().getColor(R.color.white_color);
        int light = main.getResources().getColor(R.color.purple_light_color);

        main.findViewById(R.id.linear_images_tab).performClick();
        // The always-true condition still passes through waitUntil, giving the fragment change the
        // click started a turn before shown() reads the container.
        waitUntil(() -> true);
        assertTrue(shown(main) instanceof ImageFragment);
        assertEquals("Images", ((TextView) main.findViewById(R.id.txt_title_name)).getText().toString());
        assertEquals(R.drawable.img_tab_selected_icon, iconOf(main, R.id.img_images_tab));
        assertEquals(R.drawable.video_tab_unselected_icon, iconOf(main, R.id.img_video_tab));
        assertEquals(white, colorOf(main, R.id.txt_images_tab));
        assertEquals(light, colorOf(main, R.id.txt_video_tab));
        // The search item is shown only on the video tab; the end of this test checks it returns
        // there.
        assertFalse(searchItem(main).isVisible());

        main.findViewById(R.id.linear_gif_tab).performClick();
        waitUntil(() -> true);
        assertTrue(shown(main) instanceof GifFragment);
        assertEquals("Gif", ((TextView) main.findViewById(R.id.txt_title_name)).getText().toString());
        assertEquals(R.drawable.img_tab_unselected_icon, iconOf(main, R.id.img_images_tab));

        main.findViewById(R.id.linear_my_download_tab).performClick();
        waitUntil(() -> true);
        assertTrue(shown(main) instanceof DownloadMainFragment);
        assertEquals("My Download", ((TextView) main.findViewById(R.id.txt_title_name)).getText().toString());
        assertEquals(R.drawable.download_tab_selected_icon, iconOf(main, R.id.img_my_download_tab));

        main.findViewById(R.id.linear_video_tab).performClick();
        waitUntil(() -> true);
        assertTrue(shown(main) instanceof VideoFragment);
        assertEquals("Video", ((TextView) main.findViewById(R.id.txt_title_name)).getText().toString());
        assertTrue(searchItem(main).isVisible());
        assertEquals(light, colorOf(main, R.id.txt_my_download_tab));
    }

    @Test
    public void menuOpensSearchShareRateMoreAppsAndPolicy() throws Exception {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_search);
        // getNextStartedActivity takes each started intent off the queue, so every menu click is
        // checked against its own intent.
        assertEquals(SearchVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the app's store link, built from its own package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + main.getPackageName()));

        shadowOf(main).clickMenuItem(R.id.action_rateus);
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        shadowOf(main).clickMenuItem(R.id.action_moreapp);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://search?q="));

        // Without a market app the search opens on the web.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric starts only intents some registered activity
        // resolves. Registering a browser just for https leaves the market link unresolved, so the
        // app falls back to the web search.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(main).clickMenuItem(R.id.action_moreapp);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/search?q="));
        // Turned off again so the policy intent below is recorded without needing a resolving
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        shadowOf(main).clickMenuItem(R.id.action_privacypolicy);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsMoreAppsDialogWhoseTapOpensStoreAndButtonsHideOrExit() throws Exception {
        MainActivity main = startMain();
        main.onBackPressed();
        // Back shows the dialog instead of closing the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        ListView list = dialog.findViewById(R.id.list_more_apps);
        // The three apps come from the more-apps list saved during startMain.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoframes", shadowOf(main).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btn_cancel_exit).performClick();
        assertFalse(dialog.isShowing());
        // The same dialog object shows again, so the activity keeps one dialog and reshows it.
        main.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_exit_app).performClick();
        assertFalse(dialog.isShowing());
        // Only the exit button finishes the activity; cancel merely hid the dialog.
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineOrEmptyAnswerBuildsMoreAppsDialogFromCache() throws Exception {
        // This first start fills the cache that both later screens fall back on.
        startMain();
        BackendServer empty = useEmptyBackend();
        MainActivity fromEmpty = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The empty backend's single answer is for the more-apps request; the dialog still opens
        // from what was cached before.
        waitForAnswers(empty, 1);
        empty.stop();
        fromEmpty.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        goOffline();
        // Offline no request is answered at all, yet the first row still opens the first cached
        // app's page.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        offline.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ListView) dialog.findViewById(R.id.list_more_apps)).performItemClick(null, 0, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quotemaker", shadowOf(offline).getNextStartedActivity().getDataString());
    }

    @Test
    public void withNoSubcategoriesStoredVideoAndImageTabsOpenWithoutTabs() throws Exception {
        // No storeCategories call here, so the video tab's TabLayout is built with no tabs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof VideoFragment);
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tabs_image)).getTabCount());
        main.findViewById(R.id.linear_images_tab).performClick();
        waitUntil(() -> true);
        assertTrue(shown(main) instanceof ImageFragment);
        // The image fragment holds its own tabs_image inside its view, and it is empty too.
        assertEquals(0, ((TabLayout) shown(main).getView().findViewById(R.id.tabs_image)).getTabCount());
    }

    @Test
    public void withNothingCachedBackLeavesMain() throws Exception {
        // Categories are stored but the more-apps list never arrives, so back has no dialog to
        // show and finishes.
        storeCategories();
        goOffline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyPolicyShowsTextOrTheBackendsMessage() throws Exception {
        final PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        final TextView text = policy.findViewById(R.id.txt_privacypolicy);
        // The policy text arrives from the backend after the screen is set up, hence the wait.
        waitUntil(() -> text.getText().toString().startsWith("This app shows status videos"));

        BackendServer empty = useEmptyBackend();
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        // The empty backend's one answer is for the policy request; its failure shows up only as a
        // toast.
        waitForAnswers(empty, 1);
        empty.stop();
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        assertNotNull(policy);
    }
}
