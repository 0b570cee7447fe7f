/*
 * Feeds a RecyclerView from a list of GifItem in which null entries stand for ad slots.
 * getItemViewType maps null to type 1 and a real item to type 2, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder dispatches on the holder's type. Ad holders load their
 * banner once, in their constructor, so binding one does nothing. GIF holders load the animated
 * image with Glide and report clicks by adapter position to the listener. The list belongs to
 * GifListFragment, which changes it and then calls notifyDataSetChanged.
 */
package com.albeto.whatsupmediavideostatus.GifFragments;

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

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.listener.ItemClickListener2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class GifListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor keeps the caller's reference, so entries the fragment adds or clears show up
     * here after notifyDataSetChanged.
     */
    private ArrayList<GifItem> items;
    private ItemClickListener2 itemClickListener;

    /**
     * Non-static so it can use the adapter's context to build the AdView.
     */
    public class MyAdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.frame_adview)
        FrameLayout frameAdview;

        public MyAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // AdSize takes width and height in dp.
            AdSize adSize = new AdSize(350, 150);
            AdView adView = new AdView(context);
            adView.setAdSize(adSize);
            // The ad unit id comes from the banner string resource.
            adView.setAdUnitId(context.getResources().getString(R.string.banner));
            frameAdview.addView(adView);
            // The ad is requested once per holder, so a recycled ad holder keeps showing whatever
            // it has already loaded.
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        LinearLayout cardView;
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

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public GifListAdapter(Context context, ArrayList<GifItem> items, ItemClickListener2 itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    // null entries are ad slots (view type 1), the rest are GIF items (view type 2)
    @Override
    public int getItemViewType(int position) {
        return this.items.get(position) == null ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the ad layout, and any other value gets a GIF cell.
        if (viewType == 1) {
            return new MyAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_gif_image_advertisment, parent, false));
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_gif_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's type is the one getItemViewType returned when the holder was created, so
        // each cast below matches the class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 1:
                bindAdViewHolder((MyAdViewHolder) holder, position);
                return;
            case 2:
                bindItemViewHolder((MyViewHolder) holder, position);
                return;
            default:
                return;
        }
    }

    /**
     * Left empty because the ad is loaded in MyAdViewHolder's constructor.
     */
    private void bindAdViewHolder(MyAdViewHolder holder, int position) {
    }

    private void bindItemViewHolder(final MyViewHolder holder, final int position) {
        holder.txtTotalDownloadVideo.setText(this.items.get(position).getTotalDownload());
        holder.txtTotalViewVideo.setText(this.items.get(position).getTotalView() + " Views");
        // Reset on every bind because a recycled holder may have had its placeholder hidden by an
        // earlier load.
        holder.imgPlaceHolder.setVisibility(View.VISIBLE);
        // Width and height are both forced to the _160sdp dimension. DiskCacheStrategy.SOURCE
        // keeps the downloaded source data on disk, so rebinding the same URL can skip the
        // network.
        Glide.with(this.context).load(this.items.get(position).getImageUrl()).asGif().override((int) this.context.getResources().getDimension(R.dimen._160sdp), (int) this.context.getResources().getDimension(R.dimen._160sdp)).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                holder.imgPlaceHolder.setVisibility(View.GONE);
                holder.imgCategory.setVisibility(View.VISIBLE);
                // Returning false lets Glide go on to put the GIF into imgCategory itself.
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                // On failure only the placeholder is hidden; imgCategory keeps its current
                // visibility, and returning false leaves Glide's own error handling in place.
                holder.imgPlaceHolder.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.imgCategory);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position counts ad slots, so it indexes the same list that the fragment's
                // onItemClick reads; only GIF cells get this listener.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Includes null ad slots as well as GIF items.
        return this.items.size();
    }
}
