/*
 * Feeds a RecyclerView from a VideoItem list in which null entries stand for banner ad slots.
 * getItemViewType maps each position to the ad or content type, and onCreateViewHolder inflates
 * the matching row layout. onBindViewHolder fills content rows with a title, counts and a Glide
 * image. Ad holders request their banner once, in their constructor, and binding them does
 * nothing. Taps on content rows go to ItemClickListener2 with the row position.
 */
package com.albeto.whatsupmediavideostatus.VideoFragments;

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

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.listener.ItemClickListener2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private  Context context;
    private ArrayList<VideoItem> items;
    private ItemClickListener2 listener;
    private static final int ITEM_VIEW_TYPE_BANNER_AD = 1;
    private static final int ITEM_VIEW_TYPE_CONTENT = 2;
    private boolean adsEnabled = true;

    public VideoListAdapter(Context context, ArrayList<VideoItem> items, ItemClickListener2 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        adsEnabled = true;
    }

    @Override
    public int getItemCount() {
        // Null ad slots count as rows, so positions are indices into items with ads included; for
        // example, [video, video, null] gives three rows with an ad at position 2.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // null entries mark the slots for banner ads
        if (items.get(position)==null)
            return ITEM_VIEW_TYPE_BANNER_AD;
        return ITEM_VIEW_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the ad type falls to the content layout, which covers both values
        // getItemViewType returns.
        switch (viewType){
            case ITEM_VIEW_TYPE_BANNER_AD:{
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.horizontal_advertisment, parent, false);
                return new MyAdViewHolder(v);
            }

            default:{
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inflator_video_list, parent, false);
                return new MyViewHolder(v);
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's own view type keeps each cast matched to the holder class that
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()){
            case ITEM_VIEW_TYPE_BANNER_AD:
                bindAdViewHolder((MyAdViewHolder) holder, position);
                break;

            case ITEM_VIEW_TYPE_CONTENT:
                bindVideoViewHolder((MyViewHolder) holder, position);
                break;

            default:
                break;
        }
    }

    /**
     * Since nothing is rebound here, a recycled ad holder shown at another ad position keeps the
     * AdView it already loaded.
     */
    private void bindAdViewHolder(MyAdViewHolder holder, int position){
        // the banner is loaded when the holder is created
    }

    private void bindVideoViewHolder(final MyViewHolder holder, final int position){
        holder.txtCategoryname.setText(items.get(position).getTitle());
        holder.txtTotalDownloadVideo.setText(items.get(position).getTotalDownload());
        // The view count is joined with " Views", so a value of 120 shows as "120 Views".
        holder.txtTotalViewVideo.setText(items.get(position).getTotalView()+" Views");

        // The placeholder is shown on every bind because a recycled holder may have it hidden from
        // its previous row; the Glide callbacks hide it once the load ends either way.
        holder.imgPlaceHolder.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(items.get(position).getImage())
                .override((int) context.getResources().getDimension(R.dimen._380sdp), (int) context.getResources().getDimension(R.dimen._160sdp))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.imgPlaceHolder.setVisibility(View.GONE);
                        // Returning false leaves Glide to set the image, or its error drawable on
                        // failure, into imgCategory.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.imgPlaceHolder.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imgCategory);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }


    public class MyAdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.frame_adview)
        FrameLayout frameAdview;

        public MyAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // AdSize(350, 150) asks for a custom 350 by 150 dp banner. The AdView uses the
            // adapter's context and takes its unit ID from the banner string resource, and it
            // needs frameAdview already bound.
            AdSize adSize = new AdSize(350, 150);
            AdView adView = new AdView(context);
            adView.setAdSize(adSize);
            adView.setAdUnitId(context.getResources().getString(R.string.banner));
            frameAdview.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            // Each new ad holder sends one request; because ad holders are reused without
            // rebinding, the number of requests follows the number of ad holders created, not the
            // number of ad rows shown.
            adView.loadAd(adRequest);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_place_holder)
        ImageView imgPlaceHolder;
        @BindView(R.id.img_category)
        ImageView imgCategory;
        @BindView(R.id.txt_categoryname)
        AppCompatTextView txtCategoryname;
        @BindView(R.id.txt_total_view_video)
        AppCompatTextView txtTotalViewVideo;
        @BindView(R.id.txt_total_download_video)
        AppCompatTextView txtTotalDownloadVideo;
        @BindView(R.id.card_view)
        LinearLayout cardView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
