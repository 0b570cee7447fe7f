/*
 * Shows a landing screen while a category list is fetched in the background and cached. onCreate
 * binds the views, then setupViews creates the empty list, starts loadCategories and wires the
 * start button. When the HTTP post returns, parseCategories fills the list from the response's
 * JSON "data" array and saveCategories stores it through PrefManager as Gson JSON. The start
 * button opens MainActivity and finishes this screen, whether or not the request has finished.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import cz.msebera.android.httpclient.Header;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppConstants;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.Utility.CategoryKeys;
import com.albeto.whatsupmediavideostatus.Utility.PrefManager;
import com.albeto.whatsupmediavideostatus.VideoFragments.VideoCategory;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LandingPageActivity extends AppCompatActivity {

    @BindView(R.id.txt_Start_app_landingact)
    AppCompatTextView txtStartAppLandingact;
    /**
     * Filled only by parseCategories, so it must be created in setupViews before loadCategories
     * sends the request.
     */
    private ArrayList<VideoCategory> videoCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Only a top-level "code" of 200 leads to saving. Non-JSON input, a missing key or a wrong
     * type throws and is caught below; a throw inside the loop leaves earlier entries in the list
     * but skips saveCategories, so nothing is stored for that response.
     */
    private void parseCategories(String responce) {
        try {
            AppUtils.emptyAction("response Category", responce);
            JSONObject jsonObject1 = new JSONObject(responce);
            int code = jsonObject1.getInt("code");
            if (code == 200) {
                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    VideoCategory videoCategory = new VideoCategory();
                    // Note the mapping: subcategory_id becomes the category id, category_id the
                    // name, subcategory_name the title and category_name the subtitle.
                    videoCategory.setCategoryId(jsonObject.getString("subcategory_id"));
                    videoCategory.setImageUrl(jsonObject.getString("image"));
                    videoCategory.setName(jsonObject.getString("category_id"));
                    videoCategory.setTitle(jsonObject.getString("subcategory_name"));
                    videoCategory.setSubtitle(jsonObject.getString("category_name"));
                    videoCategories.add(videoCategory);
                }
                saveCategories();


            }
        } catch (Exception e) {
            AppUtils.logError("jsonParse", e.toString());
        }
    }

    private void setupViews() {
        videoCategories = new ArrayList<>();

        // The request is asynchronous and answers later on a callback, so the button below is
        // usable while it is still pending.
        loadCategories();
        txtStartAppLandingact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LandingPageActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the landing screen from the back stack, so Back in
                // MainActivity does not return here.
                finish();

            }
        });

    }

    private void loadCategories() {
        // Without a connection nothing is fetched, and whatever category list was saved before
        // stays in preferences unchanged.
        if (AppUtils.checkInternetConnection(this)) {
            AsyncHttpClient apiClient = new AsyncHttpClient();
            RequestParams requestParams = new RequestParams();
            requestParams.put("action", AppConstants.subcategoriesAction);
            requestParams.put("root", AppConstants.categoryKey);
            requestParams.put("category_id", AppConstants.typeIdThree);
            requestParams.put("appid", AppConstants.typeIdOneAlt);
            apiClient.post(AppConstants.getBaseUrl(), requestParams, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    parseCategories(responseString);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Failure bodies go through the same parser; unless they hold JSON with code
                    // 200, they end in the logged exception.
                    parseCategories(responseString);
                }
            });

        }
    }


    /**
     * Replaces the stored value with the whole list serialized as one JSON array.
     */
    private void saveCategories() {
        Gson gson = new Gson();
        String json = gson.toJson(videoCategories);
        PrefManager.setValue(CategoryKeys.videoCategoryList, json);


    }
}
