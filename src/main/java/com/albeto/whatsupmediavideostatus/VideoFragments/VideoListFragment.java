/*
 * Shows the videos of one subcategory in a vertical list, fetched page by page with POST requests
 * and appended to a list the adapter displays. The first page loads behind a blocking dialog once
 * the fragment is both started and visible; the isResumed and isVisibleToUser flags track this and
 * are set in onStart, setUserVisibleHint, onPause and onDestroyView. Later pages come from the
 * scroll listener and show a bottom progress bar instead. Each response becomes VideoItem objects,
 * with a null slot inserted after every fourth parsed item. Tapping an entry opens
 * VideoViewActivity with that entry's video url, title and id.
 */
package com.albeto.whatsupmediavideostatus.VideoFragments;

import cz.msebera.android.httpclient.Header;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albeto.whatsupmediavideostatus.Activity.VideoViewActivity;
import com.albeto.whatsupmediavideostatus.listener.ItemClickListener2;
import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppConstants;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.Utility.EndlessScrollListener;
import com.albeto.whatsupmediavideostatus.Utility.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListFragment extends Fragment implements ItemClickListener2 {
    Unbinder unbinder;
    @BindView(R.id.recycleview_videolist)
    RecyclerView recycleviewVideolist;
    @BindView(R.id.progress_bottom)
    ProgressBar progressBottom;
    private View rootView;
    private ArrayList<VideoItem> videoList;
    private LoadingDialog loadingDialog;
    /**
     * Replaced in setupRecyclerView by the "id" argument, so the fragment needs arguments that
     * carry that key before its view is created.
     */
    private String subcategoryId = "";
    /**
     * One-based page sent as "pageno": full reloads reset it to 1, and each scroll-triggered load
     * raises it by one before requesting.
     */
    int pageNo = 1;
    private Boolean isResumed=false;
    private Boolean isVisibleToUser=false;
    /**
     * Counts parsed items, not null slots, since the last reset, so the slot spacing continues
     * across pages: after a first page of 6 items it holds 6, and the next null goes in after the
     * 8th item.
     */
    private int itemsLoaded=0;
    private LinearLayoutManager layoutManager;
    private VideoListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    //setup recyclerview
    private void setupRecyclerView() {
        // The list and adapter are created here, before onStart or a visibility change can clear
        // them or load into them.
        videoList = new ArrayList<>();
        subcategoryId = getArguments().getString("id");
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleviewVideolist.setLayoutManager(layoutManager);
        adapter=new VideoListAdapter(getActivity(),videoList,this);
        recycleviewVideolist.setAdapter(adapter);
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
            // The page argument is ignored; pageNo is kept separately. More is loaded only if the
            // list holds over 8 entries, nulls included: a first page of 7 items makes 8 entries
            // and never asks for page 2.
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (videoList.size() > 8) {
                    pageNo++;
                    loadVideos(false);
                }
            }
        };
        recycleviewVideolist.addOnScrollListener(scrollListener);
    }


    //load videos of subcategory
    private void loadVideos(final boolean isProgress) {
        // Without a connection no request is sent and no indicator is shown.
        if (AppUtils.checkInternetConnection(getActivity())) {
            // A new dialog replaces the field on each call, so onVideoResponse dismisses the
            // dialog of the latest call.
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(false);
            if (isProgress)
                loadingDialog.show();
            else
                progressBottom.setVisibility(View.VISIBLE);
            AsyncHttpClient apiClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("action", AppConstants.videoDataAction);
            params.put("root", AppConstants.videoDataKey);
            params.put("category_id", AppConstants.typeIdThree);
            params.put("subcategory_id", subcategoryId);
            params.put("pageno", "" + pageNo);
            // Success and failure both go to onVideoResponse. On failure the body may be absent or
            // not JSON; parsing then throws, and the catch only logs and refreshes the adapter.
            apiClient.post(AppConstants.getBaseUrl(), params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    onVideoResponse(responseString, isProgress);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    onVideoResponse(responseString, isProgress);
                }
            });
        }
    }

    //response of video
    private void onVideoResponse(String responses, boolean isProgress) {
        try {
            if (isProgress) {
                loadingDialog.dismiss();
            }
            else{
                progressBottom.setVisibility(View.GONE);
            }
            AppUtils.emptyAction("response Category", responses);
            JSONObject jsonObject = new JSONObject(responses);
            // Only code 200 adds items; any other code leaves the list unchanged and skips the
            // adapter notification.
            if (jsonObject.getInt("code") == 200) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int j = 0; j < jsonArray.length(); j++) {
                    // every fourth item is followed by an empty slot
                    if (itemsLoaded > 0) {
                        // The check runs before the count rises, so 10 items become four items,
                        // null, four items, null, two items, which is 12 entries.
                        if (itemsLoaded % 4 == 0) {
                            videoList.add(null);
                        }
                    }
                    itemsLoaded++;
                    JSONObject object = jsonArray.getJSONObject(j);
                    VideoItem item = new VideoItem();
                    // getString throws when a key is missing, which ends the loop. Items added
                    // before that stay in the list, and the catch still notifies the adapter.
                    item.setVideoId(object.getString("video_id"));
                    item.setImage(object.getString("image"));
                    item.setVideo(object.getString("video"));
                    item.setCategoryId(object.getString("category_id"));
                    item.setSubcategoryId(object.getString("subcategory_id"));
                    item.setSubcategoryName(object.getString("subcategory_name"));
                    item.setCategoryName(object.getString("category_name"));
                    item.setTitle(object.getString("title"));
                    item.setVideoName(object.getString("video_name"));
                    item.setTotalDownload(object.getString("total_download"));
                    item.setTotalView(object.getString("total_view"));
                    videoList.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppUtils.logError("jsonParse", e.toString());
            adapter.notifyDataSetChanged();
        } finally {
            if (loadingDialog != null && (loadingDialog.isShowing())) {
                loadingDialog.dismiss();
            }
            if(progressBottom!=null && progressBottom.getVisibility() == View.VISIBLE) {
                progressBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The position indexes videoList directly, null slots counted, so it must be the position of a
     * non-null entry.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), VideoViewActivity.class);
        intent.putExtra("videourl", videoList.get(position).getVideo());
        intent.putExtra("videoname", videoList.get(position).getTitle());
        intent.putExtra("videoid", videoList.get(position).getVideoId());
        startActivity(intent);
    }

    /**
     * Reloads page 1 only if visibility was reported before the start. Otherwise
     * setUserVisibleHint triggers the load later, once isResumed is true.
     */
    @Override
    public void onStart() {
        super.onStart();
        isResumed = true;
        if (isVisibleToUser && isResumed) {
            pageNo=1;
            itemsLoaded=0;
            videoList.clear();
            adapter.notifyDataSetChanged();
            loadVideos(true);
        }
    }

    /**
     * Can be called before the view exists. isResumed is then false, so the list is not touched,
     * and the stored flag lets onStart do the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isResumed && isVisibleToUser) {
            itemsLoaded=0;
            pageNo=1;
            videoList.clear();
            adapter.notifyDataSetChanged();
            loadVideos(true);
            // Cleared after loading so that a later onStart() does not reload the first page again
            // until visibility is reported again.
            this.isVisibleToUser = false;
        }
    }

    /**
     * Resetting isResumed stops visibility changes from loading into views that unbind has just
     * cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isResumed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that onStart() on its own does not trigger a reload.
        isVisibleToUser = false;
    }
}
