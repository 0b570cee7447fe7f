/*
 * Hosts the four bottom tabs (video, images, gif, downloads) and the toolbar menu. Each show*Tab
 * method restyles the tab bar through updateTabStyles, sets the title and swaps a new fragment
 * into the container. In parallel, loadMoreApps posts a request whose response parseMoreApps turns
 * into a list; that list is cached in PrefManager and read back by loadMoreAppsFromCache when
 * offline or when no list is parsed. Once a list exists, a MoreAppsAdapter dialog is built; Back
 * shows it, and its callbacks (openStore, exitApp, hideDialog) come back to this activity.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import cz.msebera.android.httpclient.Header;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albeto.whatsupmediavideostatus.DownloadFragments.DownloadMainFragment;
import com.albeto.whatsupmediavideostatus.GifFragments.GifFragment;
import com.albeto.whatsupmediavideostatus.ImageFragments.ImageFragment;
import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppConstants;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.Utility.CategoryKeys;
import com.albeto.whatsupmediavideostatus.Utility.PrefManager;
import com.albeto.whatsupmediavideostatus.VideoFragments.VideoFragment;
import com.albeto.whatsupmediavideostatus.Listeners.MoreAppClickListener;
import com.albeto.whatsupmediavideostatus.Dialogs.MoreAppsAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements MoreAppClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.linear_container)
    LinearLayout linearContainer;
    @BindView(R.id.img_video_tab)
    ImageView imgVideoTab;
    @BindView(R.id.txt_video_tab)
    AppCompatTextView txtVideoTab;
    @BindView(R.id.linear_video_tab)
    LinearLayout linearVideoTab;
    @BindView(R.id.img_images_tab)
    ImageView imgImagesTab;
    @BindView(R.id.txt_images_tab)
    AppCompatTextView txtImagesTab;
    @BindView(R.id.linear_images_tab)
    LinearLayout linearImagesTab;
    @BindView(R.id.img_gif_tab)
    ImageView imgGifTab;
    @BindView(R.id.txt_gif_tab)
    AppCompatTextView txtGifTab;
    @BindView(R.id.linear_gif_tab)
    LinearLayout linearGifTab;
    @BindView(R.id.img_my_download_tab)
    ImageView imgMyDownloadTab;
    @BindView(R.id.txt_my_download_tab)
    AppCompatTextView txtMyDownloadTab;
    @BindView(R.id.linear_my_download_tab)
    LinearLayout linearMyDownloadTab;

    @BindView(R.id.txt_title_name)
    AppCompatTextView txtTitleName;

    /**
     * Assigned in onCreateOptionsMenu, which runs after onCreate, so it is still null during the
     * first showVideoTab call.
     */
    private MenuItem searchMenuItem;
    /**
     * Tab indexes: 0 video, 1 images, 2 gif, 3 downloads. The previous* fields describe the tab
     * currently styled as selected and start on the video tab.
     */
    private int previousTab = 0;
    private int currentTab = 0;
    private int previousTabTextId = R.id.txt_video_tab;
    private int previousTabImageId = R.id.img_video_tab;
    /**
     * Stays null until a non-empty list is loaded from the network or the cache; onBackPressed
     * depends on that.
     */
    private MoreAppsAdapter moreAppsDialog;

    private ArrayList<MoreAppInfo> moreApps;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initViews();
        loadMoreApps();

    }

    /**
     * Swaps the styling of two tabs: the new tab gets AppUtils' selected icon for its index and
     * white text, the old one its unselected icon and light purple text. Example: going from video
     * to gif passes previousTab 0 and currentTab 2, so the gif image gets getTabSelectedIcon(2)
     * and the video image getTabUnselectedIcon(0).
     */
    private void updateTabStyles(int previousTab, int currentTab, int previousTabImageId, int currentTabImage, int previousTabTextId, int currentTabTextId) {
        // Equal ids mean the tapped tab is already the styled one, as on startup, so nothing is
        // restyled.
        if (currentTabImage != previousTabImageId) {
            ImageView selectedImageView = findViewById(currentTabImage);
            int resourceId = AppUtils.getTabSelectedIcon(currentTab);
            selectedImageView.setImageResource(resourceId);
            TextView textView = findViewById(currentTabTextId);
            textView.setTextColor(getResources().getColor(R.color.white_color));
            ImageView unSelectedImageView = findViewById(previousTabImageId);
            int unResourseId = AppUtils.getTabUnselectedIcon(previousTab);
            unSelectedImageView.setImageResource(unResourseId);
            TextView view = findViewById(previousTabTextId);
            view.setTextColor(getResources().getColor(R.color.purple_light_color));


        }


    }

    /**
     * Entries are appended to moreApps, which is not cleared here. A failure body or bad JSON is
     * caught and logged, and the fallback below then decides what is shown.
     */
    private void parseMoreApps(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int resultCode = jsonObject.getInt("code");
            if (resultCode == 200) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    MoreAppInfo moreAppInfo = new MoreAppInfo();
                    moreAppInfo.setName(jsonObject1.getString("appname"));
                    moreAppInfo.setLink(jsonObject1.getString("playstore_link"));
                    moreAppInfo.setImageUrl(jsonObject1.getString("appicon"));
                    moreApps.add(moreAppInfo);
                }

            }
        } catch (Exception e) {
            AppUtils.logError("ParseMoreapp", e.toString());
        }
        // Runs even after a parse error: a non-empty list is cached and the dialog built,
        // otherwise the cached copy is tried instead.
        if (moreApps.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(moreApps);
            PrefManager.setValue(CategoryKeys.moreAppKey, json);
            moreAppsDialog = new MoreAppsAdapter(this, moreApps, this);
        } else {
            loadMoreAppsFromCache();

        }
    }

    /**
     * The list must exist before loadMoreApps runs, because parseMoreApps adds to it.
     */
    private void initViews() {
        moreApps = new ArrayList<>();
        setSupportActionBar(toolbar);
        // Clears the built-in toolbar title so only txtTitleName shows the tab name.
        getSupportActionBar().setTitle(null);
        showVideoTab();

    }

    private void openSearch() {
        Intent intent = new Intent(this, SearchVideoActivity.class);
        startActivity(intent);

    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(intent);

    }

    /**
     * Opens a store search for the developer name; the catch falls back to the web store when no
     * app handles the market scheme.
     */
    private void openMoreApps() {
        String developerName = "exampledeveloper";
        try {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + developerName)));
        } catch (ActivityNotFoundException ignored) {
            // Play Store not installed. Open the search in a browser
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + developerName + "&hl=en")));
        }
    }


    /**
     * If no activity handles the market link, the exception is only logged and nothing is shown to
     * the user.
     */
    private void rateUs() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception e) {
            AppUtils.logError("Error RateUs", e.toString());
        }

    }


    /**
     * Builds a plain-text share intent with a store link for this package and lets the user pick
     * the target app through a chooser.
     */
    private void shareApp() {

        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String shareBody = "Download Awesome What's up video status App \n" +
                    " https://play.google.com/store/apps/details?id=" + getPackageName();
            // Puts a leading line break before the message body.
            shareBody = "\n" + shareBody;
            String shareSub = "Share App";
            share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            share.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception ex) {
            Toast.makeText(this, "Please Install Sharing app", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * setOptionalIconsVisible is a restricted support-library call, hence the lint suppression; it
     * makes menu icons show in the overflow list.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search: {
                openSearch();
                return true;

            }
            case R.id.action_share: {
                shareApp();
                return true;

            }
            case R.id.action_rateus: {
                rateUs();
                return true;
            }
            case R.id.action_moreapp: {
                openMoreApps();
                return true;
            }
            case R.id.action_privacypolicy: {
                openPrivacyPolicy();
                return true;
            }
        }
        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Always builds a new VideoFragment; replace removes whatever fragment the container held,
     * even when the video tab is tapped again.
     */
    private void showVideoTab() {
        currentTab = 0;
        updateTabStyles(previousTab, currentTab, previousTabImageId, R.id.img_video_tab, previousTabTextId, R.id.txt_video_tab);
        previousTabTextId = R.id.txt_video_tab;
        previousTabImageId = R.id.img_video_tab;
        previousTab = 0;
        // Null on the first call from initViews, since the options menu has not been created yet.
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(true);

        }
        txtTitleName.setText("Video");
        // The title and search item are set before the fragment transaction is committed.
        VideoFragment videoFragment = new VideoFragment();
        FragmentTransaction videoTransaction = getSupportFragmentManager().beginTransaction();
        videoTransaction.replace(R.id.linear_container, videoFragment);
        videoTransaction.commit();
    }

    private void showImagesTab() {
        currentTab = 1;
        updateTabStyles(previousTab, currentTab, previousTabImageId, R.id.img_images_tab, previousTabTextId, R.id.txt_images_tab);
        previousTabTextId = R.id.txt_images_tab;
        previousTabImageId = R.id.img_images_tab;
        previousTab = 1;
        searchMenuItem.setVisible(false);
        txtTitleName.setText("Images");
        ImageFragment imageFragment = new ImageFragment();
        FragmentTransaction imageTransaction = getSupportFragmentManager().beginTransaction();
        imageTransaction.replace(R.id.linear_container, imageFragment);
        imageTransaction.commit();


    }

    private void showGifTab() {
        currentTab = 2;
        updateTabStyles(previousTab, currentTab, previousTabImageId, R.id.img_gif_tab, previousTabTextId, R.id.txt_gif_tab);
        previousTabTextId = R.id.txt_gif_tab;
        previousTabImageId = R.id.img_gif_tab;
        previousTab = 2;
        searchMenuItem.setVisible(false);
        txtTitleName.setText("Gif");
        GifFragment gifFragment = new GifFragment();
        FragmentTransaction gifTransaction = getSupportFragmentManager().beginTransaction();
        gifTransaction.replace(R.id.linear_container, gifFragment);
        gifTransaction.commit();


    }

    private void showDownloadTab() {
        currentTab = 3;
        updateTabStyles(previousTab, currentTab, previousTabImageId, R.id.img_my_download_tab, previousTabTextId, R.id.txt_my_download_tab);


        previousTabTextId = R.id.txt_my_download_tab;
        previousTabImageId = R.id.img_my_download_tab;
        previousTab = 3;
        searchMenuItem.setVisible(false);
        txtTitleName.setText("My Download");
        DownloadMainFragment downloadMainFragment = new DownloadMainFragment();
        FragmentTransaction downloadTransaction = getSupportFragmentManager().beginTransaction();
        downloadTransaction.replace(R.id.linear_container, downloadMainFragment);
        downloadTransaction.commit();


    }

    /**
     * ButterKnife routes taps on all four tab containers here; the view id picks which show*Tab
     * method runs.
     */
    @OnClick({R.id.linear_video_tab, R.id.linear_images_tab, R.id.linear_gif_tab, R.id.linear_my_download_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_video_tab:
                showVideoTab();
                break;
            case R.id.linear_images_tab:
                showImagesTab();
                break;
            case R.id.linear_gif_tab:
                showGifTab();
                break;
            case R.id.linear_my_download_tab:
                showDownloadTab();
                break;
        }
    }

    /**
     * Offline, the cached list is used straight away; online, the cache is only read if the
     * response yields no entries.
     */
    private void loadMoreApps() {
        if (AppUtils.checkInternetConnection(this)) {
            AsyncHttpClient apiClient = new AsyncHttpClient();
            RequestParams requestParams = new RequestParams();
            requestParams.put("action", AppConstants.moreApplicationsAction);
            requestParams.put("root", AppConstants.categoryKeyAlt);
            apiClient.post(AppConstants.getBaseUrl(), requestParams, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    parseMoreApps(responseString);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Failure bodies are parsed the same way; with no valid list parsed,
                    // parseMoreApps falls back to the cache.
                    parseMoreApps(responseString);

                }
            });

        } else {
            loadMoreAppsFromCache();


        }


    }

    /**
     * Replaces moreApps with the deserialized cached list. If nothing usable is cached the result
     * can be null, so the check below covers both null and empty before the dialog is built.
     */
    private void loadMoreAppsFromCache() {
        Gson gson = new Gson();
        String json = PrefManager.getValue(CategoryKeys.moreAppKey);
        Type type = new TypeToken<ArrayList<MoreAppInfo>>() {
        }.getType();
        moreApps = gson.fromJson(json, type);
        if (moreApps != null && moreApps.size() > 0) {
            moreAppsDialog = new MoreAppsAdapter(this, moreApps, this);

        }

    }

    /**
     * Called by the dialog with the tapped row's index into moreApps. Any failure, such as no app
     * to open the link or a bad index, is caught and shown as a toast.
     */
    @Override
    public void openStore(int position) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            String url = moreApps.get(position).getLink();
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            AppUtils.showToast(this, "Please Install Play Store App");

        }

    }

    /**
     * Closes the dialog and then every activity in this task, ending the app's visible screens.
     */
    @Override
    public void exitApp() {
        moreAppsDialog.dismiss();
        finishAffinity();
    }

    @Override
    public void hideDialog() {
        moreAppsDialog.dismiss();
    }

    /**
     * With a dialog loaded, Back opens it instead of leaving; the dialog then decides through
     * exitApp or hideDialog.
     */
    @Override
    public void onBackPressed() {
        // Without a loaded exit dialog, fall back to the default back behaviour
        if (moreAppsDialog != null) {
            moreAppsDialog.show();
        } else {
            super.onBackPressed();
        }

    }


}
