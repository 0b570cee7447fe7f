/*
 * Lets the user search videos by name and page through results in a vertical list. A search,
 * started from the keyboard's done action or the search button, clears the list and posts page 1.
 * Scrolling near the end posts the next page with the current query text. Each response is parsed
 * and appended to one shared videoList that the adapter reads directly. Null entries sit in that
 * list between groups of results, and tapping a row opens VideoViewActivity with that row's video
 * url, title and id.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import cz.msebera.android.httpclient.Header;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppConstants;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.Utility.EndlessScrollListener;
import com.albeto.whatsupmediavideostatus.Utility.LoadingDialog;
import com.albeto.whatsupmediavideostatus.VideoFragments.VideoItem;
import com.albeto.whatsupmediavideostatus.listener.ItemClickListener2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchVideoActivity extends AppCompatActivity implements ItemClickListener2 {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recycleview_search)
    RecyclerView recycleviewSearch;
    @BindView(R.id.edt_search)
    AppCompatEditText edtSearch;
    @BindView(R.id.linear_Search)
    LinearLayout linearSearch;
    @BindView(R.id.progress_bottom)
    ProgressBar progressBottom;
    @BindView(R.id.linear_no_result)
    LinearLayout linearNoResult;
    /**
     * Reads videoList directly, so every change to the list must be followed by a notify call.
     */
    private SearchVideoListAdapter searchAdapter;
    private ArrayList<VideoItem> videoList;
    /**
     * Used only for the first page of a search; later pages show progressBottom instead.
     */
    private LoadingDialog loadingDialog;
    /**
     * pageNo is the next page to request. itemCount counts results parsed since the search
     * started and decides where null rows go.
     */
    private int pageNo = 1, itemCount = 0;

    /**
     * showDialog picks which progress indicator is shown, and the same flag in both callbacks
     * hides that same one. The query is read from the edit text each time a request is sent, not
     * stored with the search.
     */
    private void searchVideos(final boolean showDialog) {
        // With no connection nothing is sent and no indicator appears. When the call comes from
        // onLoadMore, pageNo has already been advanced by then.
        if (AppUtils.checkInternetConnection(this)) {
            if (showDialog)
                loadingDialog.show();
            else
                progressBottom.setVisibility(View.VISIBLE);

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("action", AppConstants.searchVideoDataAction);
            params.put("root", AppConstants.videoDataKeyAlt3);
            params.put("searchtext", edtSearch.getText().toString());
            // The first page of a search is 1.
            params.put("pageno", "" + pageNo);
            client.post(AppConstants.getBaseUrl(), params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    if (showDialog)
                        loadingDialog.dismiss();
                    else
                        progressBottom.setVisibility(View.GONE);
                    showSearchResults(responseBody);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable exception) {
                    if (showDialog)
                        loadingDialog.dismiss();
                    else
                        progressBottom.setVisibility(View.GONE);
                    // A failure body goes through the same parser, which adds rows only if the
                    // body is JSON with code 200.
                    showSearchResults(responseBody);
                }
            });
        }
    }

    /**
     * Appends to videoList, so each page adds to the rows already shown. Only startSearch clears
     * the list. A code other than 200 adds nothing. A parse error skips the visibility update, and
     * the catch refreshes the rows added before it.
     */
    private void showSearchResults(String response) {
        try {
            AppUtils.emptyAction("response Category",response);
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") == 200) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                // Nine results give a,b,c,d,null,e,f,g,h,null,i. The check runs before each item,
                // so no null follows the last one. itemCount is reset only by a new search, so the
                // spacing carries across pages.
                for (int i = 0; i < dataArray.length(); i++) {
                    // insert a null placeholder row after every four items
                    if (itemCount > 0 && itemCount % 4 == 0)
                        videoList.add(null);
                    itemCount += 1;
                    JSONObject data = dataArray.getJSONObject(i);
                    VideoItem item = new VideoItem();
                    item.setVideoId(data.getString("video_id"));
                    item.setImage(data.getString("image"));
                    item.setVideo(data.getString("video"));
                    item.setCategoryId(data.getString("category_id"));
                    item.setSubcategoryId(data.getString("subcategory_id"));
                    item.setSubcategoryName(data.getString("subcategory_name"));
                    item.setCategoryName(data.getString("category_name"));
                    item.setTitle(data.getString("title"));
                    item.setVideoName(data.getString("video_name"));
                    item.setTotalDownload(data.getString("total_download"));
                    item.setTotalView(data.getString("total_view"));
                    videoList.add(item);
                }
            }

            // Also reached when the code is not 200, so a first page with no results shows the
            // no-result panel. On later pages the list is already non-empty and the results stay
            // visible.
            if (videoList.size() > 0) {
                linearNoResult.setVisibility(View.GONE);
                recycleviewSearch.setVisibility(View.VISIBLE);
            } else {
                recycleviewSearch.setVisibility(View.GONE);
                linearNoResult.setVisibility(View.VISIBLE);
            }
            searchAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logError("jsonParse", e.toString());
            searchAdapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);

        videoList = new ArrayList<>();

        // The scroll listener below needs this same manager to tell which rows are visible.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleviewSearch.setLayoutManager(layoutManager);
        searchAdapter = new SearchVideoListAdapter(this, videoList, this);
        recycleviewSearch.setAdapter(searchAdapter);
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // More than 8 rows is the condition for asking for another page. For example, 10
                // results on page 1 give 12 rows with two nulls, so scrolling fetches page 2,
                // while 6 results give 7 rows and paging never starts.
                if (videoList.size() > 8) {
                    // pageNo is raised before the request, so the request carries the new page
                    // number.
                    pageNo += 1;
                    searchVideos(false);
                }
            }
        };
        recycleviewSearch.addOnScrollListener(endlessScrollListener);

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the done action starts a search; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    startSearch();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void startSearch() {
        // An empty query only shows a toast. A new search clears the rows, resets to page 1
        // and restarts the ad spacing before the request is sent.
        if (edtSearch.getText().toString().length() > 0) {
            videoList.clear();
            pageNo = 1;
            itemCount = 0;
            // Notifying now removes the old rows from the screen while the first page loads.
            searchAdapter.notifyDataSetChanged();
            searchVideos(true);
        } else {
            AppUtils.showToast(SearchVideoActivity.this, "Please Enter Video Name");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_video);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.img_back, R.id.linear_Search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.linear_Search:
                startSearch();
                break;
        }
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(SearchVideoActivity.this, VideoViewActivity.class);
        intent.putExtra("videourl", videoList.get(pos).getVideo());
        intent.putExtra("videoname", videoList.get(pos).getTitle());
        intent.putExtra("videoid", videoList.get(pos).getVideoId());
        startActivity(intent);
    }
}
