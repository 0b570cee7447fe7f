/*
 * Replaces DownloadManager.Request's public-folder destination under Robolectric, so any folder
 * name is placed directly under external storage. VideoTest turns it on through its @Config
 * shadows.
 */
package com.albeto.whatsupmediavideostatus;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * Robolectric accepts only the standard public folders here; on the legacy external storage of the
 * app's target SDK (23) any folder under the storage root is taken, as the app expects.
 */
@Implements(DownloadManager.Request.class)
public class ShadowLegacyDownloadRequest extends ShadowDownloadManager.ShadowRequest {
    /**
     * The real Request behind this shadow, returned so the caller's chained calls carry on with
     * it.
     */
    @RealObject
    private DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        File base = new File(Environment.getExternalStorageDirectory(), dirType);
        // The folder tree is created first, so the destination points into a folder that exists.
        base.mkdirs();
        setDestinationFromBase(base, subPath);
        return request;
    }
}
