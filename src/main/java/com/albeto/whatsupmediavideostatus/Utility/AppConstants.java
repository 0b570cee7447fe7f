/*
 * Holds request keys, action names and type ids as public static String fields, plus getBaseUrl
 * for the server address. None of the fields is final, so any code can reassign one at run time.
 * Several fields hold the same text, for example typeIdOne and typeIdOneAlt are both "1" and
 * categoryKey and categoryKeyAlt are both "category". Such fields compare equal by content but are
 * updated separately.
 */
package com.albeto.whatsupmediavideostatus.Utility;

/**
 * Class for Constant keys Associated with the application
 */

public class AppConstants {

    public static String privacyPolicyKey = "privacypolicy";

    public static String typeIdOne = "1";

    public static String typeIdTwo = "2";

    public static String typeIdThree = "3";

    /**
     * Same text as typeIdOne; reassigning either one leaves the other unchanged.
     */
    public static String typeIdOneAlt = "1";

    /**
     * The base address ends with a slash, so anything appended to it needs no leading slash. The
     * system property api.base.url overrides it.
     */
    public static String getBaseUrl() {
        // A value set through the property is returned unchanged, so it must also end with a slash
        // for appended paths to join correctly.
        return System.getProperty("api.base.url", "http://backend.example/manage/api/");
    }

    public static String userKey = "user";

    public static String actionKey = "action";

    public static String categoryKeyAlt = "category";

    public static String subcategoriesAction = "get_subcategorys";

    public static String rootKey = "root";

    public static String categoryKey = "category";

    public static String imageDataAction = "getimagedatas";

    public static String imageDataKey = "imagedata";

    public static String videoDataAction = "getvideodatas";

    public static String videoDataKey = "videodata";

    /**
     * One of several fields holding "imagedata"; they only stay equal while none is reassigned.
     */
    public static String imageDataKeyAlt = "imagedata";

    public static String imageViewAction = "imageview";

    public static String videoDataKeyAlt = "videodata";

    public static String videoViewAction = "videoview";

    public static String videoDataKeyAlt2 = "videodata";

    public static String videoDownloadAction = "videodownload";

    public static String videoDataKeyAlt3 = "videodata";

    public static String searchVideoDataAction = "getvideodatassearch";

    public static String videoDataKeyAlt4 = "videodata";

    public static String randomVideoDataAction = "getvideodatasrendum";

    public static String imageDataKeyAlt2 = "imagedata";

    public static String randomImageDataAction = "getimagedatasrendun";

    public static String moreApplicationsAction = "moreapplications";

}
