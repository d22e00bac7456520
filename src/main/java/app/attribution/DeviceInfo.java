package app.attribution;

import ai.solneza.ei_sdk.StringFetcher;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;

public class DeviceInfo {
    public static DeviceInfo instance;

    /**
     * Reads the context and ad id of the latest init; before any init the context is null and this
     * throws.
     */
    public JSONObject getDetails() throws Exception {
        Context context = SdkConfig.context;
        JSONObject details = new JSONObject();
        // adId is whatever the latest init was given. org.json's put with a null value removes the
        // key, so with no ad id the field is absent.
        details.put(StringFetcher.getAdId(), SdkConfig.adId);
        details.put(StringFetcher.getDId(), Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        details.put(StringFetcher.getAVersion(), context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        details.put(StringFetcher.getAndVersion(), Build.VERSION.RELEASE);
        return details;
    }
}
