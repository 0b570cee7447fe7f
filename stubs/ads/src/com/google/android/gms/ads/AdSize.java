/*
 * Stand-in for Google's ads SDK (not served by any registry here): a banner size in dp.
 */
package com.google.android.gms.ads;

/**
 * The size is stored but cannot be read back, unlike Google's AdSize, which has getWidth and
 * getHeight.
 */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
