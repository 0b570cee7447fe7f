/*
 * Shows one subcategory's GIFs in a two-column grid, fetching pages with a form POST and appending
 * the parsed items to the list the adapter displays. The subcategory id comes from the "id"
 * argument that GifFragment sets. A full reload (clear the list, return to page 1, show a blocking
 * dialog) runs once the fragment is both started and visible to the user, whichever of onStart or
 * setUserVisibleHint comes last. Scrolling near the end fetches the next page with a bottom
 * spinner instead. Null ad slots are placed between every fourth and fifth item and span the full
 * row. Tapping a GIF opens ImagViewActivity.
 */
package com.albeto.whatsupmediavideostatus.GifFragments;

import cz.msebera.android.httpclient.Header;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albeto.whatsupmediavideostatus.ImageFragments.ImagViewActivity;
import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppConstants;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.Utility.EndlessScrollListener;
import com.albeto.whatsupmediavideostatus.Utility.GridSpacingItemDecoration;
import com.albeto.whatsupmediavideostatus.Utility.LoadingDialog;
import com.albeto.whatsupmediavideostatus.listener.ItemClickListener2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GifListFragment extends Fragment implements ItemClickListener2 {
    @BindView(R.id.recycleview_giflist)
    RecyclerView recycleviewGiflist;
    @BindView(R.id.progress_bottom)
    ProgressBar progressBottom;
    private GridLayoutManager layoutManager;
    private GifListAdapter adapter;
    private ArrayList<GifItem> gifItems;
    private LoadingDialog progressDialog;
    private View rootView;
    Unbinder unbinder;
    /**
     * Replaced in setupRecyclerView by the "id" argument and sent as subcategory_id.
     */
    private String subcategoryId = "";
    /**
     * 1-based page sent as "pageno": reload resets it to 1 and onLoadMore increments it before
     * each extra fetch.
     */
    int pageNo = 1;
    /**
     * Set in onStart and cleared in onDestroyView; together with isVisibleToUser it decides when
     * reload runs.
     */
    private Boolean isResumed = false;
    private Boolean isVisibleToUser = false;
    /**
     * Counts real items since the last reload, across pages, so ad spacing continues over page
     * boundaries.
     */
    private int itemCounter = 0;

    /**
     * Used for both success and failure. A failure body that is not JSON makes the JSONObject
     * constructor throw, and the catch block only logs the error and refreshes the adapter. Only
     * code 200 adds entries. If any entry lacks a key, getString throws, and entries already added
     * from that page stay in the list.
     */
    private void handleResponse(String response, boolean showDialog) {
        try {
            // Hides whichever indicator fetchGifs showed for this request.
            if (showDialog) {
                progressDialog.dismiss();
            } else {
                progressBottom.setVisibility(View.GONE);
            }
            AppUtils.dismissDialog(progressDialog);
            AppUtils.emptyAction("response Category", response);
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") == 200) {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject pics = data.getJSONObject(i);
                    GifItem gifItem = new GifItem();
                    // a null entry marks an ad slot after every fourth item
                    if (itemCounter > 0 && itemCounter % 4 == 0) {
                        gifItems.add(null);
                    }
                    itemCounter++;
                    gifItem.setId(pics.getString("image_id"));
                    gifItem.setImageUrl(pics.getString("image"));
                    gifItem.setImageName(pics.getString("image_name"));
                    gifItem.setSubcategoryId(pics.getString("subcategory_id"));
                    gifItem.setSubcategoryName(pics.getString("subcategory_name"));
                    gifItem.setCategoryId(pics.getString("category_id"));
                    gifItem.setCategoryName(pics.getString("category_name"));
                    gifItem.setTitle(pics.getString("title"));
                    gifItem.setTotalDownload(pics.getString("total_download"));
                    gifItem.setTotalView(pics.getString("total_view"));
                    gifItems.add(gifItem);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logError("jsonParse", e.toString());
            adapter.notifyDataSetChanged();
        } finally {
            if (progressDialog.isShowing() && progressDialog != null) {
                progressDialog.dismiss();
            }
            if (progressBottom != null && progressBottom.getVisibility() == View.VISIBLE) {
                progressBottom.setVisibility(View.GONE);
            }
        }
    }

    private void fetchGifs(final boolean showDialog) {
        // With no connection nothing happens: no indicator is shown and no request is sent.
        if (AppUtils.checkInternetConnection(getActivity())) {
            progressDialog = new LoadingDialog(getActivity());
            // Not cancelable, so the user cannot dismiss the blocking dialog while the first page
            // loads.
            progressDialog.setCancelable(false);
            if (showDialog) {
                progressDialog.show();
            } else {
                progressBottom.setVisibility(View.VISIBLE);
            }
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("action", AppConstants.imageDataAction);
            params.put("root", AppConstants.imageDataKey);
            // category_id is the same constant for every request here; only subcategory_id and
            // pageno vary between requests.
            params.put("category_id", AppConstants.typeIdTwo);
            params.put("subcategory_id", subcategoryId);
            params.put("pageno", pageNo + "");
            httpClient.post(AppConstants.getBaseUrl(), params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    handleResponse(responseString, showDialog);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    handleResponse(responseString, showDialog);
                }
            });
        }
    }

    private void reload() {
        // Clearing and notifying first keeps stale items off screen during the fetch, and
        // resetting itemCounter restarts the ad spacing at the top.
        gifItems.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        itemCounter = 0;
        fetchGifs(true);
    }

    private void setupRecyclerView() {
        gifItems = new ArrayList<>();
        // Relies on the "id" argument that GifFragment's getItem puts into the bundle.
        subcategoryId = getArguments().getString("id");
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recycleviewGiflist.setLayoutManager(layoutManager);
        adapter = new GifListAdapter(getActivity(), gifItems, this);
        recycleviewGiflist.setAdapter(adapter);
        // ad slots span both columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A null entry (type 1) takes both columns and a GIF takes one, so ads get a full
                // row.
                return adapter.getItemViewType(position) == 1 ? 2 : 1;
            }
        });
        recycleviewGiflist.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Paging starts only once the list holds at least 10 entries, ad slots included;
                // the listener's page argument is not used, because pageNo is tracked here
                // instead.
                if (gifItems.size() >= 10) {
                    pageNo++;
                    fetchGifs(false);
                }
            }
        });
        recycleviewGiflist.addItemDecoration(new GridSpacingItemDecoration(2, (int) getActivity().getResources().getDimension(R.dimen._2sdp), false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gif_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onItemClick(int position) {
        Intent in = new Intent(getActivity(), ImagViewActivity.class);
        // position comes from a GIF cell's click, so this entry is a GifItem and not a null ad
        // slot.
        in.putExtra("imagename", gifItems.get(position).getImageName());
        in.putExtra("imageurl", gifItems.get(position).getImageUrl());
        in.putExtra("imageid", gifItems.get(position).getId());
        startActivity(in);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isResumed && this.isVisibleToUser) {
            reload();
            this.isVisibleToUser = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Returning from the background therefore does not reload unless a new visibility hint
        // arrives.
        this.isVisibleToUser = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // isResumed is set back to false when the view is destroyed.
        this.isResumed = true;
        // Covers the case where the visibility hint came before onStart, for example when the page
        // first created is already the current one.
        if (this.isVisibleToUser && this.isResumed) {
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops a later visibility hint from calling reload while the views are unbound.
        isResumed = false;
    }
}
