/*
 * Holds four public, non-final String keys for the video, image and gif category lists and the
 * more-apps entry.
 */
package com.albeto.whatsupmediavideostatus.Utility;

/**
 * Category keys for app
 */
public class CategoryKeys {

	public static String videoCategoryList = "videocategorylist";

	public static String imageCategoryList = "imagecategorylist";

	public static String gifCategoryList = "gifcategorylist";

	public static String moreAppKey = "MOREAPP";
}
