/*
 * Feeds a two-kind list into a RecyclerView: non-null ImageItem entries become image cards, and
 * null entries become banner ad rows. getItemViewType picks the kind from the list entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder's
 * type. The list is held by reference, so the owner mutates it and calls notifyDataSetChanged.
 * Image clicks report the adapter position to the ImageClickListener.
 */
package com.albeto.whatsupmediavideostatus.ImageFragments;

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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.interfaces.ImageClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller rather than copied; every index used by this adapter refers to this
     * list, nulls included.
     */
    private ArrayList<ImageItem> items;
    private ImageClickListener listener;

    public ImageListAdapter(Context context, ArrayList<ImageItem> items, ImageClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    private void bindAdViewHolder(MyAdViewHolder holder, int position) {

    }

    /**
     * Only reached for type 2, so items.get(position) is non-null here.
     */
    private void bindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtTotalDownloadVideo.setText(items.get(position).getTotalDownload());
        holder.txtTotalViewVideo.setText(items.get(position).getTotalView() + " Views");
        // Holders are reused across rows, so the placeholder is shown again before each load and
        // hidden by whichever Glide callback fires.
        holder.imgPlaceHolder.setVisibility(View.VISIBLE);
        // Images are decoded to a square of the _160sdp dimension in pixels and center-cropped,
        // and both source and transformed results are kept in Glide's disk cache.
        Glide.with(context).load(items.get(position).getImageUrl())
          .override((int) context.getResources().getDimension(R.dimen._160sdp), (int) context.getResources().getDimension(R.dimen._160sdp))
          .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().listener(new RequestListener<String, GlideDrawable>() {
          @Override
          public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
              holder.imgPlaceHolder.setVisibility(View.GONE);
              // Returning false lets Glide still put the image into imgCategory; the listener only
              // hides the placeholder.
              return false;
          }

          @Override
          public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
              holder.imgPlaceHolder.setVisibility(View.GONE);
              // Also false, so Glide's own error handling still runs; the placeholder is hidden
              // even when loading fails.
              return false;
          }
      }).into(holder.imgCategory);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is passed on, an index into items that counts
                // ad rows too.
                listener.onImageClick(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    // Null entries are ad placeholders
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null) {
            return 1;
        }else
            return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_gif_image_advertisment, parent, false);
            return  new MyAdViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_image_list, parent, false);
            return new MyViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  viewHolder, int position) {
        // Switches on the holder's type, so a holder is only cast to the class onCreateViewHolder
        // built for that type.
        switch (viewHolder.getItemViewType()){
            case 1:
                bindAdViewHolder((MyAdViewHolder)viewHolder, position);
                break;
            case 2:
                bindViewHolder((MyViewHolder)viewHolder, position);
                break;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_category)
        ImageView imgCategory;
        @BindView(R.id.img_place_holder)
        ImageView imgPlaceHolder;
        @BindView(R.id.txt_categoryname)
        AppCompatTextView txtCategoryname;
        @BindView(R.id.txt_total_view_video)
        AppCompatTextView txtTotalViewVideo;
        @BindView(R.id.txt_total_download_video)
        AppCompatTextView txtTotalDownloadVideo;
        @BindView(R.id.card_view)
        LinearLayout cardView;

        public MyViewHolder (View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public class MyAdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.frame_adview)
        FrameLayout frameAdview;

        /**
         * The AdView is built and its ad requested once per holder creation, not per bind, so a
         * recycled ad holder keeps the ad it first loaded.
         */
        public MyAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A fixed 350 by 150 ad size, with the unit id read from the banner string resource.
            AdSize adSize = new AdSize(350,150);
            AdView adView = new AdView(context);
            adView.setAdSize(adSize);
            adView.setAdUnitId(context.getResources().getString(R.string.banner));
            frameAdview.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

    }
}
