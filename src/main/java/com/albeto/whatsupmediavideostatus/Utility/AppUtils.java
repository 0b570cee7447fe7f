package com.albeto.whatsupmediavideostatus.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.albeto.whatsupmediavideostatus.R;

import java.io.File;

/**
 * Class that contains all the list of utility methods associated with the
 * application
 */

public class AppUtils {

    public static int tabIndex;

    /**
     * Evaluated once, when the class loads.
     */
    public static String externalStoragePath = Environment.getExternalStorageDirectory().toString();

    public static int getTabSelectedIcon(int tabIndex) {

        // Order must match the tabs: 0 video, 1 image, 2 gif, 3 download. Any other index throws
        // ArrayIndexOutOfBoundsException.
        int[] selectedIconIndex = {R.drawable.video_tab_selected_icon,
                R.drawable.img_tab_selected_icon,
                R.drawable.gif_tab_selected_icon,
                R.drawable.download_tab_selected_icon};

        return selectedIconIndex[tabIndex];

    }


    /**
     * Only the image path creates its folder here. The video and gif paths are returned without
     * touching storage.
     */
    public static String getImageFolderPath(){
        createFolder("/AmazingVideoStatusApp/Image");
        // Returned paths are relative to the external storage root.
        return "/AmazingVideoStatusApp/Image";
    }

    public static String getVideoFolderPath(){
        return "/AmazingVideoStatusApp/Video";
    }

    public static String getGifFolderPath(){
        return "/AmazingVideoStatusApp/Gif";
    }

    public static int getTabUnselectedIcon(int tabIndex) {

        // Must keep the same order as the selected icons.
        int[] unselectedIconIndex = {R.drawable.video_tab_unselected_icon,
                R.drawable.img_tab_unselected_icon,
                R.drawable.gif_tab_unselected_icon,
                R.drawable.download_tab_unselected_icon};

        return unselectedIconIndex[tabIndex];

    }


    /**
     * Show a toast message
     */
    public static void showToast(Context ctx, String message) {

        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Method that dismisses a dialog
     */
    public static void dismissDialog(LoadingDialog loadingDialog) {

        // A null dialog or one that is not showing is ignored.
        if (loadingDialog != null) {

            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Method to create a folder with the given path
     */
    public static void createFolder(String folderPath) {

        String path = Environment.getExternalStorageDirectory().toString();
        // mkdirs also creates the missing parent folders of "/AmazingVideoStatusApp/Image".
        File myDir = new File(path + folderPath);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
    }

    /**
     * Method for logging an error message
     */
    public static void logError(String tag, String message) {

        Log.e(tag, message);

    }

    /**
     * Method that checks whether there is an active internet connection or not,
     * showing a toast when there is none
     */
    public static boolean checkInternetConnection(Context ctx) {

        boolean isNetworkAvailable = AppUtils.isNetworkConnected(ctx);
        if (isNetworkAvailable) {
            return isNetworkAvailable;
        } else {

            // The toast appears only when there is no connection.
            AppUtils.showToast(ctx, "No Internet Connection");
            return false;

        }

    }

    /**
     * Method that checks whether there is an active internet connection or not
     */
    public static boolean isNetworkConnected(Context ctx) {

        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result means no active network and counts as offline. A network that is still
        // connecting counts as connected.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            if (ni.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Ad slots are added only while online, so a list loaded offline holds no null ad rows.
     */
    public static boolean shouldShowAds(Context ctx) {
        return isNetworkConnected(ctx);
    }

    /**
     * Method that doesn't perform any action
     */
    public static void emptyAction(String filePath, String link) {

    }

}
