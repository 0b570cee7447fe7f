/*
 * Shows one image or GIF from a URL passed in the launching intent, lets the user save it to
 * external storage through the system DownloadManager, and shares the saved copy to a chosen app.
 * onCreate binds the views, then setup loads the ad, reads the extras, picks the local file path,
 * starts the Glide load and registers a receiver for download-complete broadcasts. Share buttons
 * need the local file; if it is missing they request storage permissions and start the download
 * instead, so sharing takes a second tap once the file exists. The file, directory and downloadId
 * fields carry state between these steps, and two POSTs whose failures are ignored report a view
 * and a download to the backend.
 */
package com.albeto.whatsupmediavideostatus.ImageFragments;

import cz.msebera.android.httpclient.Header;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppConstants;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.Utility.PinchToZoomImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

public class ImagViewActivity extends AppCompatActivity {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.linear_facebook)
    LinearLayout linearFacebook;
    @BindView(R.id.linear_whatsup)
    LinearLayout linearWhatsup;
    @BindView(R.id.linear_instagram)
    LinearLayout linearInstagram;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.linear_download)
    LinearLayout linearDownload;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.img_pinchtozoom)
    PinchToZoomImageView imgPinchtozoom;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linear_messager)
    LinearLayout linearMessager;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Local copy of the image, set in loadIntentData to external storage root + directory + "/" +
     * imageName + extension; every share method tests it and passes it to shareToApp.
     */
    private File file;
    /**
     * Relative folder under external storage, chosen from the URL suffix; it is both part of the
     * local path and the public directory handed to DownloadManager, which keeps the two paths
     * equal.
     */
    private String directory = "";
    private String imageId = "", imageName = "", imageUrl = "";
    /**
     * Set once a download is enqueued and not cleared anywhere in this class, so later download
     * taps only repeat the toast.
     */
    private boolean downloading = false;
    /**
     * Id returned by DownloadManager.enqueue, used by the receiver to pick out this screen's
     * download.
     */
    private Long downloadId;
    /**
     * The system sends ACTION_DOWNLOAD_COMPLETE for every finished download, so only the one whose
     * id matches downloadId changes the UI.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getLongExtra returns -1 when the broadcast carries no download id.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            // downloadId stays null until this screen has enqueued a download
            if (downloadId != null && downloadId == id) {
                // Stops the receiver from touching views that are no longer bound.
                if (imgDownload == null) {
                    return;
                }

                Toast.makeText(ImagViewActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();
                // Same end state that loadIntentData shows when the file already existed:
                // completed icon and a download row that no longer takes clicks.
                imgDownload.setImageResource(R.drawable.download_completed_icon);
                linearDownload.setClickable(false);
            }
        }
    };

    private void shareToApp(String appName) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            if (appName.equalsIgnoreCase("whatsapp")) {
                intent.setPackage("com.whatsapp");
            } else if (appName.contains("instagram")) {
                intent.setPackage("com.instagram.android");
            } else if (appName.equalsIgnoreCase("facebook")) {
                intent.setPackage("com.facebook.katana");
            } else if (appName.equalsIgnoreCase("facebook messager")) {
                intent.setPackage("com.facebook.orca");
            }

            // Lets the receiving app read the file URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToast(this, "Please Install " + appName + " App");
        }
    }

    /**
     * Must run after ButterKnife.bind, because loadAd and loadIntentData use bound views; the
     * receiver registered here is unregistered in onDestroy.
     */
    private void setup() {
        loadAd();
        loadIntentData();
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Expects all three extras to be present; a non-empty imageId also triggers the view-count
     * POST.
     */
    private void loadIntentData() {
        imageName = getIntent().getStringExtra("imagename");
        imageUrl = getIntent().getStringExtra("imageurl");
        imageId = getIntent().getStringExtra("imageid");

        if (imageId.length() > 0) {
            postImageView();
        }

        // Only URLs ending ".gif" or ".Gif" select the GIF folder and GIF loader; every other
        // ending, including ".GIF", takes the still-image path.
        if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".Gif")) {
            directory = AppUtils.getGifFolderPath();
            // Example: imageName "sunset" with a URL ending ".gif" gives root + GIF folder +
            // "/sunset.gif".
            file = new File(Environment.getExternalStorageDirectory().toString() + directory + "/" + imageName + getFileExtension());
            loadGif();
        } else {
            directory = AppUtils.getImageFolderPath();
            file = new File(Environment.getExternalStorageDirectory().toString() + directory + "/" + imageName + getFileExtension());
            loadImage();
        }

        // A file already saved under the same name and extension marks this screen as downloaded.
        if (file.exists()) {
            imgDownload.setImageResource(R.drawable.download_completed_icon);
            linearDownload.setClickable(false);
        } else {
            imgDownload.setImageResource(R.drawable.download_icon);
            linearDownload.setClickable(true);
        }
    }

    /**
     * Shows the spinner until Glide reports success or failure; both listener methods return
     * false, so Glide still puts the result on the view itself.
     */
    private void loadImage() {

        imgPinchtozoom.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        Glide.with(this)
                .load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        imgPinchtozoom.setVisibility(View.VISIBLE);

                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        imgPinchtozoom.setVisibility(View.VISIBLE);

                        return false;
                    }
                }).into(imgPinchtozoom);

    }

    /**
     * Decodes the URL as an animated GIF, center-cropped, with SOURCE disk caching so the original
     * bytes are kept on disk rather than transformed frames.
     */
    private void loadGif() {

        imgPinchtozoom.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(imageUrl)
                .asGif()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imgPinchtozoom);
    }

    /**
     * Runs only when AppUtils reports a connection; sends image_id with the root and action keys
     * from AppConstants to the base URL, hands the response body to AppUtils.emptyAction and
     * ignores failures.
     */
    private void postImageView() {

        if (AppUtils.checkInternetConnection(this)) {
            AsyncHttpClient apiClient = new AsyncHttpClient();

            RequestParams params = new RequestParams();
            params.put("root", AppConstants.imageDataKeyAlt);
            params.put("action", AppConstants.imageViewAction);
            params.put("image_id", imageId);

            apiClient.post(AppConstants.getBaseUrl(), params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    AppUtils.emptyAction("Video", responseBody);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {

                }
            });
        }

    }

    /**
     * Creates the target folder if needed and deletes any file with the same name, so
     * DownloadManager writes a fresh copy at the path loadIntentData computed.
     */
    private void startDownload() {
        if (!downloading) {
            if (!(new File(Environment.getExternalStorageDirectory().toString() + directory).exists())) {
                new File(Environment.getExternalStorageDirectory().toString() + directory).mkdirs();
            }

            File downloadFile = getDownloadFile();
            if (downloadFile.exists()) {
                downloadFile.delete();
            }

            AppUtils.showToast(this, "File is Downloading");
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(imageUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // The download may use Wi-Fi or mobile data, but not while roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle(imageName);
            // The destination is directory/imageName+extension in external public storage, the
            // same path as getDownloadFile and the file field.
            request.setDestinationInExternalPublicDir(directory, imageName + getFileExtension());
            // Storing the id lets the receiver recognise the completion broadcast for this
            // download.
            downloadId = downloadManager.enqueue(request);
            downloading = true;

            // Counts the download as soon as it is queued, not when it finishes.
            postDownloadCount();

        } else {
            AppUtils.showToast(this, "File is Downloading");
        }
    }

    /**
     * Returns the URL from its last "." to the end, for example ".jpg" for a URL ending
     * "photo.jpg"; the URL must contain a dot, since lastIndexOf returning -1 would make substring
     * throw.
     */
    private String getFileExtension() {
        return imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length());
    }

    /**
     * Rebuilds the same path as the file field from the current directory, imageName and
     * extension.
     */
    private File getDownloadFile() {
        return new File(Environment.getExternalStorageDirectory().toString() + directory + "/" + imageName + getFileExtension());
    }

    /**
     * Same request shape as postImageView, but with rootKey and actionKey, so it records a
     * download instead of a view.
     */
    private void postDownloadCount() {
        if (AppUtils.checkInternetConnection(this)) {
            AsyncHttpClient apiClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("root", AppConstants.rootKey);
            params.put("action", AppConstants.actionKey);
            params.put("image_id", imageId);
            apiClient.post(AppConstants.getBaseUrl(), params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    AppUtils.emptyAction("iMAGE", responseBody);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {

                }
            });
        }
    }

    /**
     * Shares the saved copy when it exists; otherwise starts the permission-and-download path, and
     * the user shares with a later tap.
     */
    private void shareToWhatsapp() {
        if (file.exists())
            shareToApp("whatsapp");
        else
            requestPermissionsAndDownload();
    }

    private void shareToFacebook() {
        if (file.exists())
            shareToApp("Facebook");
        else
            requestPermissionsAndDownload();
    }

    private void shareToMessenger() {
        if (file.exists())
            shareToApp("facebook messager");
        else
            requestPermissionsAndDownload();
    }

    private void shareToGeneric() {
        if (file.exists())
            shareToApp("");
        else
            requestPermissionsAndDownload();
    }

    private void shareToInstagram() {
        if (file.exists())
            shareToApp("instagram");
        else
            requestPermissionsAndDownload();
    }

    /**
     * Asks for both storage permissions; startDownload runs only if all of them are granted, and a
     * denial ends the flow with no message.
     */
    private void requestPermissionsAndDownload() {
        Dexter.withActivity(this)
                .withPermissions(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            startDownload();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing any rationale UI.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * The ViewBinding class forwards each bound click here; the download row goes straight to the
     * permission request.
     */
    @OnClick({R.id.linear_facebook, R.id.linear_whatsup, R.id.linear_instagram, R.id.linear_share, R.id.linear_download, R.id.img_back, R.id.linear_messager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_facebook:
                shareToFacebook();
                break;
            case R.id.linear_whatsup:
                shareToWhatsapp();
                break;
            case R.id.linear_instagram:
                shareToInstagram();
                break;
            case R.id.linear_share:
                shareToGeneric();
                break;
            case R.id.linear_messager:
                shareToMessenger();
                break;
            case R.id.linear_download:
                requestPermissionsAndDownload();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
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
        setContentView(R.layout.activity_imag_view);
        // Binding must come before setup, which uses adView, imgDownload and the image view.
        ButterKnife.bind(this);
        setup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in setup; without it the receiver would stay registered
        // after the activity is destroyed.
        unregisterReceiver(downloadReceiver);
    }

}
