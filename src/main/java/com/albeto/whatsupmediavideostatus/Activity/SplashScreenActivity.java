/*
 * Fetches two category lists from a server while the splash screen shows, stores each one as JSON
 * in preferences, then moves on to the landing page. Each resume with a connection resets the
 * shared list and counter and sends both requests. Without a connection it shows a dialog whose
 * settings action opens the system settings, and coming back resumes the screen and retries. Every
 * response, success or failure, goes through one parser that fills the shared list and passes it
 * to the saver, which counts the stored lists.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import cz.msebera.android.httpclient.Header;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppConstants;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.Utility.CategoryKeys;
import com.albeto.whatsupmediavideostatus.Utility.PrefManager;
import com.albeto.whatsupmediavideostatus.VideoFragments.VideoCategory;
import com.albeto.whatsupmediavideostatus.listener.NoInternetListener;
import com.albeto.whatsupmediavideostatus.dialog.NoInternetDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Splash Screen Class
 */

public class SplashScreenActivity extends AppCompatActivity
        implements NoInternetListener {
    private NoInternetDialog noInternetDialog;
    private ArrayList<VideoCategory> categories;
    /**
     * Lists stored since the last resume; reaching 2 opens the landing page.
     */
    private int savedLists;

    private void parseCategories(String response, int type) {
        try {
            AppUtils.emptyAction("response Category", response);
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("code");
            // Only a body whose code field is 200 is read as data. Any other code shows the
            // server's message and saves nothing, so the counter does not advance.
            if (status == 200) {
                // Clearing first keeps the other request's entries out of this list, which is
                // serialized before this method returns.
                categories.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    VideoCategory category = new VideoCategory();
                    category.setSubcategoryId(object.getString("subcategory_id"));
                    category.setCategoryId(object.getString("category_id"));
                    category.setImage(object.getString("image"));
                    category.setSubcategoryName(object.getString("subcategory_name"));
                    category.setCategoryName(object.getString("category_name"));
                    categories.add(category);
                }
                saveCategories(type);
            } else {
                AppUtils.showToast(this, jsonObject.getString("message"));
            }
        } catch (Exception e) {
            AppUtils.logError("jsonParse", e.toString());
            AppUtils.showToast(this, "Please Try Again");
        }
    }

    private void requestCategories(final int value) {
        if (AppUtils.checkInternetConnection(SplashScreenActivity.this)) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("action", AppConstants.subcategoriesAction);
            params.put("root", AppConstants.categoryKey);
            // Value 0 asks for the first type id and later saves under the image key, while value
            // 1 asks for the second type id and saves under the gif key.
            params.put("category_id", value == 0 ? AppConstants.typeIdOne : AppConstants.typeIdTwo);
            params.put("appid", AppConstants.typeIdOneAlt);
            client.post(AppConstants.getBaseUrl(), params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statuscode, Header[] headers, String responseData) {
                    parseCategories(responseData, value);
                }

                @Override
                public void onFailure(int statuscode, Header[] headers, String responseData, Throwable error) {
                    // Failure bodies are parsed the same way, so a failure response that still
                    // carries code 200 gets saved.
                    parseCategories(responseData, value);
                }
            });
        }
    }

    private void saveCategories(int value) {
        Gson gson = new Gson();
        String categoryList = gson.toJson(categories);
        // The landing page opens once both lists of this resume are stored, in either order, so
        // the screen stays here when either request fails.
        if (value == 0) {
            PrefManager.setValue(CategoryKeys.imageCategoryList, categoryList);

        } else {
            PrefManager.setValue(CategoryKeys.gifCategoryList, categoryList);
        }
        // The pre-increment makes the check include this save: the first save gives 1 and the
        // second gives 2.
        if (++savedLists == 2) {
            startActivity(new Intent(SplashScreenActivity.this, LandingPageActivity.class));
            finish();
        }
    }

    private void initDialog() {
        noInternetDialog = new NoInternetDialog(this, this);
    }

    @Override
    public void openSettings() {
        // The dialog is dismissed before leaving the screen. When the user comes back, onResume
        // checks the connection again.
        noInternetDialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        initDialog();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.checkInternetConnection(SplashScreenActivity.this)) {
            // A fresh list and a zeroed counter on each resume keep counts from an earlier resume
            // from carrying over.
            categories = new ArrayList<>();
            savedLists = 0;
            for (int i = 0; i < 2; i++) {
                requestCategories(i);
            }
        } else {
            noInternetDialog.show();
        }
    }
}
