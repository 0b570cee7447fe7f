/*
 * Feeds a list of videos into a RecyclerView, where each null entry in the list stands for a
 * banner ad slot and every other entry becomes a video row. getItemViewType maps null to type 1
 * and items to type 2. onCreateViewHolder inflates the ad layout or the video layout for that
 * type, and onBindViewHolder passes the holder to the matching bind method. Video rows get their
 * text, thumbnail and click handler at bind time, while an ad holder builds and loads its banner
 * once, when it is created.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.VideoFragments.VideoItem;
import com.albeto.whatsupmediavideostatus.listener.ItemClickListener2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

public class SearchVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // All Variables
    private Context context;
    /**
     * May contain nulls, and each null takes up a position and is shown as an ad, so positions in
     * this list match adapter positions.
     */
    private ArrayList<VideoItem> videoList;
    /**
     * Receives the list position of a tapped video row, counted together with any ad slots before
     * it.
     */
    private ItemClickListener2 clickListener;

    /**
     * Constructor
     */

    public SearchVideoListAdapter(Context context, ArrayList<VideoItem> videoList, ItemClickListener2 clickListener) {
        this.context = context;
        this.videoList = videoList;
        this.clickListener = clickListener;
    }

    // override method for view holder and view
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for a null entry, and any other type gets the video
        // row layout.
        if (viewType == 1) {
            // If Ad then inflate this view
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_advertisment, parent, false);
            return new MyAdViewHolder(view);
        } else {
            // If not Ad then inflate this view
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_search_video_list, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType only returns 1 or 2, so no default branch is reached.
        switch (holder.getItemViewType()) {
            case 1:
                // call bindAdViewHolder
                bindAdViewHolder((MyAdViewHolder) holder, position);
                break;
            case 2:
                // call bindViewHolder
                bindViewHolder((MyViewHolder) holder, position);
                break;
        }
    }

    // bindViewHolder method
    private void bindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtTitlename.setText(videoList.get(position).getTitle());
        holder.txtCategoryname.setText(videoList.get(position).getSubcategoryName());
        holder.txtTotalDownloadVideo.setText(videoList.get(position).getTotalDownload());
        // Appends a label to the count, so a total of 120 shows as "120 Views".
        holder.txtTotalViewVideo.setText(videoList.get(position).getTotalView() + " Views");
        // The placeholder covers the thumbnail until loading ends. A recycled holder may still
        // have it hidden from an earlier bind, so it is shown again here.
        holder.imgPlaceHolder.setVisibility(View.VISIBLE);
        Glide.with(context)

                .load(videoList.get(position).getImage())
                .override((int) context.getResources().getDimension(R.dimen._380sdp), (int) context.getResources().getDimension(R.dimen._160sdp))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Both callbacks return false, which leaves Glide to set the loaded image
                        // or handle the error itself; the listener only hides the placeholder.
                        holder.imgPlaceHolder.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.imgPlaceHolder.setVisibility(View.GONE);
                        return false;
                    }

                }).into(holder.imgCategory);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row had when it was bound.
                clickListener.onItemClick(position);
            }
        });

    }

    @Override
    // return my list size
    public int getItemCount() {
        // Ad slots are counted too, since they are entries of the same list.
        return videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // If the item at this position is null set viewType is 1
        if (videoList.get(position) == null) {
            return 1;
        }
        // else set view type is 2
        return 2;
    }

    /**
     * View Holder Class
     */

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_category)
        ImageView imgCategory;
        @BindView(R.id.img_place_holder)
        ImageView imgPlaceHolder;
        @BindView(R.id.txt_titlename)
        AppCompatTextView txtTitlename;
        @BindView(R.id.txt_categoryname)
        AppCompatTextView txtCategoryname;
        @BindView(R.id.txt_total_view_video)
        AppCompatTextView txtTotalViewVideo;
        @BindView(R.id.txt_total_download_video)
        AppCompatTextView txtTotalDownloadVideo;
        @BindView(R.id.card_view)
        LinearLayout cardView;


        //  initialize View Holder
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private void bindAdViewHolder(final MyAdViewHolder holder, final int position) {

    }

    /**
     * Ad Holder Class
     */
    public class MyAdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frame_adview)
        FrameLayout frameAdview;

        //  initialize Ad View Holder
        public MyAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Ad dimensions are in density-independent pixels. The banner is created and requested
            // here, once per holder rather than on every bind, so a recycled ad holder keeps the
            // ad it already loaded.
            AdSize adSize = new AdSize(350, 150);
            AdView adView = new AdView(context);
            adView.setAdSize(adSize);
            adView.setAdUnitId(context.getResources().getString(R.string.banner));
            // The ad view goes into the frame bound above, so ButterKnife.bind must run before
            // this line.
            frameAdview.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }
}
