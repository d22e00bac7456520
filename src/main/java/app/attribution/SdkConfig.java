package app.attribution;

import ai.solneza.ei_sdk.StringFetcher;

import android.content.Context;

/**
 * What init sets and logEvent and DeviceInfo read: the latest init wins.
 */
public class SdkConfig {
    public static String mfiName;
    public static String firebaseAnalyticsId;
    public static String appOpenUrl;
    /**
     * Set only by an init with a link. An answer without the cookie key sets it to null.
     */
    public static String cookie;
    public static Context context;
    public static String adId;

    public static String getEndpoint(boolean testFeature) {
        return testFeature ? StringFetcher.getTestDataEndpoint() : StringFetcher.getDataEndpoint();
    }
}
