/*
 * Shows a paged two-column grid of images for the subcategory id passed in the fragment arguments,
 * with a full-width ad row after every four images. A load starts when the fragment is both
 * started and visible: resetAndLoad clears the list and asks for page 1, and scrolling near the
 * end asks for the next page. Each POST reply goes through parseResponse, which appends items and
 * ad placeholders to the list the adapter shares. isResumed, isVisibleToUser, pageNo and adCounter
 * carry the state between these callbacks.
 */
package com.albeto.whatsupmediavideostatus.ImageFragments;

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

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppConstants;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.Utility.EndlessScrollListener;
import com.albeto.whatsupmediavideostatus.Utility.GridSpacingItemDecoration;
import com.albeto.whatsupmediavideostatus.Utility.LoadingDialog;
import com.albeto.whatsupmediavideostatus.interfaces.ImageClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageListFragment extends Fragment implements ImageClickListener{
    private View rootView;
    Unbinder unbinder;

    @BindView(R.id.recycleview_imagelist)
    RecyclerView recycleviewImagelist;
    @BindView(R.id.progress_bottom)
    ProgressBar progressBottom;
    private LoadingDialog progressDialog;


    private GridLayoutManager gridLayoutManager;
    private ImageListAdapter adapter;
    private ArrayList<ImageItem> imageList;
    /**
     * Read from the "id" argument in setupRecyclerView and sent as subcategory_id with every page
     * request.
     */
    private String subcategoryId = "";
    /**
     * Page number of the next request; reset to 1 by resetAndLoad and increased only by the scroll
     * listener.
     */
    int pageNo = 1;
    private Boolean isResumed = false;
    private Boolean isVisibleToUser = false;
    /**
     * Number of images parsed since the last reset, kept across pages so ad rows stay four images
     * apart at page boundaries.
     */
    private int adCounter =0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    private void setupRecyclerView() {
        imageList = new ArrayList<>();
       // getArguments must be non-null here or this line fails; a missing "id" key just leaves
       // subcategoryId null.
       subcategoryId = getArguments().getString("id");
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycleviewImagelist.setLayoutManager(gridLayoutManager);
        adapter = new ImageListAdapter(getActivity(), imageList, this);
        recycleviewImagelist.setAdapter(adapter);
        // Ad rows span both columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows (type 1) take both columns and image rows one, so each ad row fills a
                // full grid row.
                return (adapter.getItemViewType(position) == 1) ? 2 : 1;
            }
        });
        recycleviewImagelist.addItemDecoration(new GridSpacingItemDecoration(2, (int) getActivity().getResources().getDimension(R.dimen._2sdp), false));
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Further pages are only requested once the list holds at least ten entries, ad
                // placeholders included; pageNo is increased before the request is built.
                if (imageList.size() >= 10){
                    pageNo++;
                    loadImages(false);
                }
            }
        };
        recycleviewImagelist.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public void onImageClick(int position) {
        Intent intent = new Intent(getActivity(), ImagViewActivity.class);
        intent.putExtra("imagename", imageList.get(position).getImageName());
        intent.putExtra("imageurl", imageList.get(position).getImageUrl());
        intent.putExtra("imageid", imageList.get(position).getImageId());
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        isResumed = true;
        if (isVisibleToUser && isResumed){
            adCounter = 0;
            resetAndLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // After loading, the visible flag is cleared so the following onStart does not load page 1
        // again.
        if (isResumed && isVisibleToUser){
            resetAndLoad();
            this.isVisibleToUser = false;
        }
    }

    private void resetAndLoad() {
        imageList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        adCounter = 0;
        loadImages(true);
    }

    private void loadImages(final boolean showDialog) {
        // With no connection nothing happens: no request is sent and no progress indicator is
        // shown.
        if (AppUtils.checkInternetConnection(getActivity())) {
            // A new dialog is made on each call and the field keeps only the latest, which
            // parseResponse later dismisses.
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.setCancelable(false);
            if (showDialog) {
                progressDialog.show();
            } else progressBottom.setVisibility(View.VISIBLE);
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams param = new RequestParams();
            param.put("action", AppConstants.imageDataAction);
            param.put("root", AppConstants.imageDataKey);
            param.put("category_id", AppConstants.typeIdOne);
            param.put("subcategory_id", subcategoryId);
            param.put("pageno", pageNo + "");
            // Success and failure both go to parseResponse, so the indicator is hidden either way;
            // a body that is not JSON is caught and logged there.
            client.post(AppConstants.getBaseUrl(), param, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {

                    parseResponse(response, showDialog);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                    parseResponse(response, showDialog);
                }
            });
        }

    }

    private void parseResponse(String response, boolean showDialog) {
        try {

            if (showDialog) {
                progressDialog.dismiss();
            } else progressBottom.setVisibility(View.GONE);
            AppUtils.emptyAction("response Category", response);
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 200){
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i=0; i<jsonArray.length();i++){

                    // A null entry marks an ad slot after every fourth image
                    if (adCounter>0 && adCounter%4==0){
                        imageList.add(null);
                    }
                    adCounter++;
                    JSONObject object = jsonArray.getJSONObject(i);
                    ImageItem imageItem = new ImageItem();
                    imageItem.setImageId(object.getString("image_id"));
                    imageItem.setImageUrl(object.getString("image"));
                    imageItem.setImageName(object.getString("image_name"));
                    imageItem.setSubcategoryId(object.getString("subcategory_id"));
                    imageItem.setSubcategoryName(object.getString("subcategory_name"));
                    imageItem.setCategoryId(object.getString("category_id"));
                    imageItem.setCategoryName(object.getString("category_name"));
                    imageItem.setTitle(object.getString("title"));
                    imageItem.setTotalDownload(object.getString("total_download"));
                    imageItem.setTotalView(object.getString("total_view"));
                    imageList.add(imageItem);

                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logError("jsonParse",e.toString());
            adapter.notifyDataSetChanged();
        }finally {
            // Runs on the success and the exception path alike, hiding whichever indicator is
            // still showing.
            if (progressDialog.isShowing() && progressDialog != null) {
                progressDialog.dismiss();
            }
            if (progressBottom != null &&  progressBottom.getVisibility() == View.VISIBLE){
                progressBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here means a later onStart will not reload unless
        // setUserVisibleHint(true) arrives again.
        isVisibleToUser = false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // With isResumed false, setUserVisibleHint will not start a load until onStart runs again.
        isResumed = false;
    }
}
