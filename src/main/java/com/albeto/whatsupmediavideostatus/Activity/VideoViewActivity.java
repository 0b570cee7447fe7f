/*
 * Plays one video whose URL, title and id arrive as launch extras, preferring a copy already saved
 * on external storage, and lets the user download it through DownloadManager or share the saved
 * file. onCreate binds the views, then initViews loads the ads, builds the horizontal list of
 * other videos, registers the download-complete receiver, sets folderPath, fills in the video
 * details, starts playback and fetches the list. Each share button shares videoFile only once it
 * exists and otherwise asks for storage permission and downloads it. Tapping a listed video starts
 * this activity again with that video's extras and finishes the current one.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import cz.msebera.android.httpclient.Header;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.VideoFragments.RandomVideoListAdapter;
import com.albeto.whatsupmediavideostatus.VideoFragments.VideoItem;
import com.albeto.whatsupmediavideostatus.VideoPlayer.FullscreenVideoLayout;
import com.albeto.whatsupmediavideostatus.listener.ItemClickListener2;
import com.albeto.whatsupmediavideostatus.Utility.AppConstants;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoViewActivity extends AppCompatActivity implements ItemClickListener2 {
    @BindView(R.id.videoview)
    FullscreenVideoLayout videoview;
    /**
     * Set to true when a download is enqueued and reset only in onItemClick, so one instance
     * enqueues at most one download.
     */
    private boolean downloadInProgress = false;
    /**
     * Relative folder appended to the external storage root. It is set in initViews before
     * setupVideoDetails builds videoFile from it.
     */
    private String folderPath = "";
    @BindView(R.id.txt_titlename_video)
    AppCompatTextView txtTitlenameVideo;
    @BindView(R.id.img_download_video)
    ImageView imgDownloadVideo;
    @BindView(R.id.linear_whatsup)
    LinearLayout linearWhatsup;
    @BindView(R.id.linear_facebook)
    LinearLayout linearFacebook;
    @BindView(R.id.linear_messager)
    LinearLayout linearMessager;
    @BindView(R.id.linear_instagram)
    LinearLayout linearInstagram;
    @BindView(R.id.linear_hike)
    LinearLayout linearHike;
    @BindView(R.id.linear_link)
    LinearLayout linearLink;
    @BindView(R.id.recycleview_videolist)
    RecyclerView recycleviewVideolist;
    private ArrayList<VideoItem> videoList;
    private RandomVideoListAdapter videoAdapter;
    @BindView(R.id.img_back_icon)
    ImageView imgBackIcon;
    @BindView(R.id.progress_bar_buffring)
    ProgressBar progressBarBuffring;
    @BindView(R.id.adView)
    AdView adView;
    InterstitialAd interstitialAd;
    /**
     * Id returned by DownloadManager.enqueue. It stays null until a download starts, so the
     * receiver ignores every completion before then.
     */
    private Long downloadId;
    /**
     * Expected saved copy at the storage root plus folderPath plus "/<videoName>.mp4". Whether it
     * exists decides between sharing and downloading.
     */
    private File videoFile;
    /**
     * videoUrl starts as the launch extra and is replaced by the local file path in playVideo when
     * a saved copy exists.
     */
    private String videoUrl = "", videoName = "", videoId = "";
    /**
     * Position handed to seekTo 200 ms after the video URI is set.
     */
    private int seekPosition = 0;

    //BroadCast for Complete Download
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // DownloadManager broadcasts a completion for every download, so the id (-1 when the
            // extra is missing) must match the one this activity enqueued. The unboxed comparison
            // runs only after the null check.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != null && downloadId == id) {
                Toast.makeText(VideoViewActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();
                if (imgDownloadVideo != null) {
                    imgDownloadVideo.setImageResource(R.drawable.download_completed_icon);
                    imgDownloadVideo.setClickable(false);
                }
            }
        }
    };


    //Get Video List

    private void parseVideoList(String json) {
        // Any exception is only logged, including a body that is not JSON coming through the
        // failure callback. If it fails mid-loop, the list keeps the items added so far and the
        // catch refreshes the adapter.
        try {
            // Expects an object with an integer "code", a "data" array of video objects and, when
            // code is not 200, a "message" string.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("code") == 200) {
                // The list is emptied only after a 200 code, so another response replaces the
                // entries instead of adding to them. A non-200 reply leaves the old entries in
                // place.
                videoList.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject topObj = jsonArray.getJSONObject(i);
                    VideoItem item = new VideoItem();
                    // Every field is read with getString, so an item missing any of these keys
                    // throws and ends the loop at that item.
                    item.setVideoId(topObj.getString("video_id"));
                    item.setImage(topObj.getString("image"));
                    item.setVideo(topObj.getString("video"));
                    item.setCategoryId(topObj.getString("category_id"));
                    item.setSubcategoryId(topObj.getString("subcategory_id"));
                    item.setSubcategoryName(topObj.getString("subcategory_name"));
                    item.setCategoryName(topObj.getString("category_name"));
                    item.setTitle(topObj.getString("title"));
                    item.setVideoName(topObj.getString("video_name"));
                    item.setTotalDownload(topObj.getString("total_download"));
                    item.setTotalView(topObj.getString("total_view"));
                    videoList.add(item);
                }

            } else {
                AppUtils.showToast(this, jsonObject.getString("message"));
            }
            // The adapter is built on this same list object in initViews, so notifying it is
            // enough to redraw the new entries.
            videoAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logError("jsonParse", e.toString());
            videoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sends the saved file with ACTION_SEND and video/mp4, limited to one app's package. The match
     * is a case-insensitive "whatsapp", any name containing the lowercase "instagram", or a
     * case-insensitive "Hike". Any other name, such as the "" from the link button, sets no
     * package and leaves the choice to the system. If the named app is absent, startActivity
     * throws and the catch shows the install toast.
     */
    private void shareToApp(String appName) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/mp4");
            if (appName.equalsIgnoreCase("whatsapp")) {
                share.setPackage("com.whatsapp");
            } else if (appName.contains("instagram")) {
                share.setPackage("com.instagram.android");
            } else if (appName.equalsIgnoreCase("Hike")) {
                share.setPackage("com.bsb.hike");
            }

            Uri uri = Uri.fromFile(videoFile);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(share);
        } catch (Exception e) {
            AppUtils.showToast(this, "Please Install " + appName + " App");
        }
    }

    /**
     * Always opens a chooser titled "send" with no package set, so appName only fills the failure
     * toast.
     */
    private void shareVideo(String appName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Text");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
            intent.setType("video/mp4");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "send"));
        } catch (Exception e) {
            AppUtils.showToast(this, "Please Install " + appName + " App");
        }
    }

    private void initViews() {
        loadBannerAd();
        loadInterstitialAd();
        videoList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleviewVideolist.setLayoutManager(mLayoutManager);
        videoAdapter = new RandomVideoListAdapter(this, videoList, this);
        recycleviewVideolist.setAdapter(videoAdapter);

        //Register Broadcast Receiver
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Must come before setupVideoDetails, which builds videoFile and the playback path from
        // folderPath.
        folderPath = AppUtils.getVideoFolderPath();
        setupVideoDetails();
        // Runs after setupVideoDetails has already set the URI through playVideo.
        setupPlayer();


        // Fetched last, so the list fills in asynchronously while playback starts.
        fetchVideoList();
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private void setupVideoDetails() {
        // The "videourl" and "videoid" extras must be present: the toString call and the length
        // check both dereference them.
        videoUrl = getIntent().getStringExtra("videourl").toString();
        videoName = getIntent().getStringExtra("videoname");
        videoId = getIntent().getStringExtra("videoid");
        // An empty id skips reporting the view to the server.
        if (videoId.length() > 0) {
            recordView();
        }
        txtTitlenameVideo.setText(videoName);
        videoFile = new File(Environment.getExternalStorageDirectory().toString() + folderPath + "/" + videoName + ".mp4");
        // The download icon shows the completed state and stops taking clicks when the file is
        // already saved.
        if (isDownloaded()) {
            imgDownloadVideo.setImageResource(R.drawable.download_completed_icon);
            imgDownloadVideo.setClickable(false);
        } else {
            imgDownloadVideo.setImageResource(R.drawable.download_icon);
            imgDownloadVideo.setClickable(true);
        }
        playVideo();
    }

    /**
     * Builds the same path as videoFile. When the file exists, playback uses its absolute local
     * path instead of the remote URL.
     */
    private void playVideo() {
        File file1 = new File(Environment.getExternalStorageDirectory().toString() + folderPath + "/" + videoName + ".mp4");
        if (file1.exists()) {
            videoUrl = file1.getAbsolutePath();
        }
        Uri videoUri = Uri.parse(videoUrl);
        try {
            videoview.setVideoURI(videoUri);
            // The seek runs 200 ms after the URI is set rather than right away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoview.seekTo(seekPosition);
                }
            }, 200);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the player to this activity with autoplay on and fullscreen off.
     */
    private void setupPlayer() {
        videoview.setActivity(VideoViewActivity.this);
        videoview.setShouldAutoplay(true);
        videoview.setFullscreen(false);
        // The buffering spinner shows on BUFFERING_START and hides on RENDERING_START or
        // BUFFERING_END. It returns true only for these three codes, so the player handles any
        // other info code itself.
        videoview.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        progressBarBuffring.setVisibility(View.GONE);
                        return true;
                    case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        progressBarBuffring.setVisibility(View.VISIBLE);
                        return true;
                    case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END:

                        progressBarBuffring.setVisibility(View.GONE);
                        return true;
                }
                return false;
            }
        });
        // When playback ends, the interstitial is shown only if it exists and interstitialAd.isLoaded()
        // passes.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }


    /**
     * Does nothing without a connection, which leaves the list empty. Otherwise it posts root,
     * action and appid to the base URL and hands either callback's body to parseVideoList.
     */
    private void fetchVideoList() {
        if (AppUtils.checkInternetConnection(this)) {
            AsyncHttpClient apiClient = new AsyncHttpClient();
            RequestParams requestParams = new RequestParams();
            requestParams.put("root", AppConstants.videoDataKeyAlt4);
            requestParams.put("action", AppConstants.randomVideoDataAction);
            requestParams.put("appid", AppConstants.typeIdOneAlt);

            apiClient.post(AppConstants.getBaseUrl(), requestParams, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    parseVideoList(responseString);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    parseVideoList(responseString);
                }
            });
        }
    }

    /**
     * Reports the view to the server with the video id as a one-off POST. Both callbacks are
     * empty, so the result is ignored.
     */
    private void recordView() {
        if (AppUtils.checkInternetConnection(this)) {
            AsyncHttpClient apiClient = new AsyncHttpClient();
            RequestParams requestParams = new RequestParams();
            requestParams.put("root", AppConstants.videoDataKeyAlt);
            requestParams.put("action", AppConstants.videoViewAction);
            requestParams.put("video_id", videoId);

            apiClient.post(AppConstants.getBaseUrl(), requestParams, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                }
            });
        }
    }

    /**
     * Looks only at whether the file exists at videoFile's path.
     */
    private boolean isDownloaded() {
        if (videoFile.exists()) {
            return true;
        }
        return false;
    }


    @OnClick({R.id.linear_whatsup, R.id.linear_facebook,
            R.id.linear_messager, R.id.linear_instagram, R.id.linear_hike,
            R.id.linear_link, R.id.img_back_icon, R.id.img_download_video})
    public void onViewClicked(View view) {
        // Every share target checks videoFile first and falls back to the permission check and
        // download when it is missing. Facebook and Messenger go through the chooser, and the link
        // button sends "" so no package is set. The back and download icons bypass the file check.
        switch (view.getId()) {
            case R.id.linear_whatsup:
                if (videoFile.exists()) {
                    shareToApp("whatsapp");
                } else {
                    checkPermissionAndDownload();
                }
                break;
            case R.id.linear_facebook:
                if (videoFile.exists()) {
                    shareVideo("Facebook");
                } else {
                    checkPermissionAndDownload();
                }
                break;
            case R.id.linear_messager:
                if (videoFile.exists()) {
                    shareVideo("Facebook Messager");
                } else {
                    checkPermissionAndDownload();
                }

                break;
            case R.id.linear_instagram:
                if (videoFile.exists()) {
                    shareToApp("instagram");
                } else {
                    checkPermissionAndDownload();
                }

                break;
            case R.id.linear_hike:
                if (videoFile.exists()) {
                    shareToApp("Hike");
                } else {
                    checkPermissionAndDownload();
                }
                break;
            case R.id.linear_link:
                if (videoFile.exists()) {
                    shareToApp("");
                } else {
                    checkPermissionAndDownload();
                }
                break;
            case R.id.img_back_icon:
                onBackPressed();
                break;
            case R.id.img_download_video:
                checkPermissionAndDownload();
                break;
        }
    }

    /**
     * Asks for both storage permissions at once. The download starts only when all are granted,
     * and a denial ends the flow silently.
     */
    private void checkPermissionAndDownload() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    startDownload();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues to the system permission dialog without showing any rationale of its
                // own.
                token.continuePermissionRequest();
            }
        }).check();
    }

    private void startDownload() {
        // A second call while a download is in progress only shows the toast, so the same video is
        // not enqueued twice.
        if (!downloadInProgress) {
            // Creates the target folder, including parents, under the external storage root before
            // anything is written there.
            if (!new File(Environment.getExternalStorageDirectory().toString() + folderPath).exists()) {
                new File(Environment.getExternalStorageDirectory().toString() + folderPath).mkdirs();
            }
            AppUtils.showToast(this, "File is Downloading");
            File file = new File(Environment.getExternalStorageDirectory().toString() + folderPath + "/" + videoName + ".mp4");
            // Any existing file with this name is deleted before the new download is enqueued.
            if (file.exists()) {
                file.delete();
            }

            // The download is reported to the server before it is enqueued, whether or not it
            // later succeeds.
            recordDownload();
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(videoUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Allows Wi-Fi or mobile data but not roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle(videoName);
            // The file name matches the "<videoName>.mp4" that videoFile and playVideo look for.
            request.setDestinationInExternalPublicDir(folderPath, videoName + ".mp4");
            // Stored so downloadReceiver can match the completion broadcast for this download.
            downloadId = dm.enqueue(request);
            downloadInProgress = true;
        } else {
            AppUtils.showToast(this, "File is Downloading");
        }
    }

    /**
     * Reports the download with the video id as a one-off POST. Both callbacks are empty, so the
     * result is ignored.
     */
    private void recordDownload() {
        if (AppUtils.checkInternetConnection(this)) {
            AsyncHttpClient apiClient = new AsyncHttpClient();
            RequestParams requestParams = new RequestParams();
            requestParams.put("root", AppConstants.videoDataKeyAlt2);
            requestParams.put("action", AppConstants.videoDownloadAction);
            requestParams.put("video_id", videoId);

            apiClient.post(AppConstants.getBaseUrl(), requestParams, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                }
            });
        }
    }

    @Override
    public void onItemClick(int position) {
        // Starts another instance of this screen for the tapped video. The item's title is passed
        // as "videoname", so it also becomes the saved file's name.
        downloadInProgress = false;
        Intent i = new Intent(this, VideoViewActivity.class);
        i.putExtra("videourl", videoList.get(position).getVideo());
        i.putExtra("videoname", videoList.get(position).getTitle());
        i.putExtra("videoid", videoList.get(position).getVideoId());
        startActivity(i);
        // Finishing makes the new screen replace this one instead of stacking on top of it.
        finish();
    }

    //Instrestial Ad


    public void loadInterstitialAd() {
        // Loads one interstitial with the unit id from the Interstitial string resource. It is
        // shown only by the completion listener in setupPlayer, and each listener override just
        // calls super.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

        });
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        // Must run before initViews, which uses the bound views right away.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver in initViews, so a download that finishes after this screen
        // is gone shows no toast or icon change.
        unregisterReceiver(downloadReceiver);
    }
}
