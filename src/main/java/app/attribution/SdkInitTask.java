/*
 * Stores the Firebase instance, app id, Firebase id, application context and ad id in static
 * fields that logEvent and DeviceInfo read, so callers must wait for this run to end. Only when
 * the launch intent carries a data URI does it POST that URI and the app id to the deep link data
 * URL, keep the reply's cookie and emit the reply. An exception is printed, and fields set before
 * it stay set.
 */
package app.attribution;

import ai.solneza.ei_sdk.EIEventEmitter;
import ai.solneza.ei_sdk.StringFetcher;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

/**
 * Sets the config that logEvent reads and, when the app was opened by a link, fetches that link's
 * data and hands it to the deep link listener.
 */
public class SdkInitTask implements Runnable {
    private final Context context;
    private final Intent appInstallIntent;
    private final String appId;
    private final String firebaseAnalyticsId;
    private final String adId;

    public SdkInitTask(Context context, Intent appInstallIntent, String appId, String firebaseAnalyticsId, String adId) {
        this.context = context;
        this.appInstallIntent = appInstallIntent;
        this.appId = appId;
        this.firebaseAnalyticsId = firebaseAnalyticsId;
        this.adId = adId;
    }

    @Override
    public void run() {
        try {
            FirebaseHolder.analytics = FirebaseAnalytics.getInstance(context);
            SdkConfig.mfiName = appId;
            SdkConfig.firebaseAnalyticsId = firebaseAnalyticsId;
            // Keeps the application context, not the given one, so that the static field holds no
            // Activity past its life.
            SdkConfig.context = context.getApplicationContext();
            SdkConfig.adId = adId;
            if (appInstallIntent != null && appInstallIntent.getData() != null) {
                SdkConfig.appOpenUrl = appInstallIntent.getData().toString();
                JSONObject request = new JSONObject();
                request.put(StringFetcher.getAppOpenUrlKey(), SdkConfig.appOpenUrl);
                request.put(StringFetcher.getAppId(), appId);
                JSONObject data = new JSONObject(HttpJsonClient.post(StringFetcher.getDeeplinkDataUrl(), request.toString()));
                SdkConfig.cookie = data.optString(StringFetcher.getCookieKey(), null);
                EIEventEmitter.emit(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
