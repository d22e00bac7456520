package ai.solneza.ei_sdk;

import app.attribution.DeviceInfo;
import app.attribution.FirebaseHolder;
import app.attribution.HttpJsonClient;
import app.attribution.InstallReferrerTask;
import app.attribution.SdkConfig;
import app.attribution.SdkInitTask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Public entry point of the SDK: init or start set up state on background threads, logEvent sends
 * events.
 */
public class EIUtils {
    private final FirebaseHolder firebaseHolder = new FirebaseHolder();
    /**
     * initializes the SDK
     * @params:
     * context:[Helps manage android life cycle]
     */
    public void init(final Context context) {

        (FirebaseHolder.initThread = new Thread(new SdkInitTask(context, null, "", "", ""))).start();
    }


    /**
     * initializes the SDK
     * @params:
     * context:[Helps manage android life cycle], appid:[appid assigned from dashboard]
     */
    public void init(final Context context, final String appId) {

        (FirebaseHolder.initThread = new Thread(new SdkInitTask(context, null, appId, "", ""))).start();
    }

    /**
     * initializes the SDK
     * @params:
     * context:[Helps manage android life cycle], appid:[appid assigned from dashboard], adId:[Advertising ID]
     */
    public void init(final Context context, final String appId, final String adId) {

        (FirebaseHolder.initThread = new Thread(new SdkInitTask(context, null, appId, "", adId))).start();
    }

    /**
     * initializes the SDK
     * @params:
     * context:[Helps manage android life cycle], appid:[appid assigned from dashboard] , adId:[Advertising ID],
     * firebaseAnalyticsId:[Firebase Analytics ID]
     */

    public void init(final Context context, final String appId, final String adId, final String firebaseAnalyticsId) {

        (FirebaseHolder.initThread = new Thread(new SdkInitTask(context, null, appId, firebaseAnalyticsId, adId))).start();
    }

    /**
     * initializes the SDK
     * @params:
     * context:[Helps manage android life cycle], intent: [application intent], appid:[appid assigned from dashboard], adId:[Advertising ID]
     */
    public void init(final Context context, final Intent appInstallIntent, final String appId, final String firebaseAnalyticsId, final String adId) {

        (FirebaseHolder.initThread = new Thread(new SdkInitTask(context, appInstallIntent, appId, firebaseAnalyticsId, adId))).start();
    }


    /**
     * @param context:      [Helps manage android life cycle]
     * @param appid:        [appid assigned from dashboard]
     * @param test_feature: [test_feature=true if need to capture test data otherwise test_feature=false for production cases]
     */
    public void start(final Context context, final String appId, final boolean test_feature) {

        // Runs on its own thread so the install referrer lookup never blocks the caller.
        new Thread(new InstallReferrerTask(context, appId, test_feature)).start();
    }


    /**
     * @param eventName: [Event name values that can be assigned are : {
     *                   add_payment_info
     *                   add_shipping_info
     *                   add_to_cart
     *                   add_to_wishlist
     *                   ad_impression
     *                   app_open
     *                   begin_checkout
     *                   campaign_details
     *                   earn_virtual_currency
     *                   generate_lead
     *                   join_group
     *                   level_end
     *                   level_start
     *                   level_up
     *                   login
     *                   post_score
     *                   purchase
     *                   refund
     *                   remove_from_cart
     *                   screen_view
     *                   search
     *                   select_content
     *                   select_item
     *                   select_promotion
     *                   share
     *                   sign_up
     *                   spend_virtual_currency
     *                   tutorial_begin
     *                   tutorial_complete
     *                   unlock_achievement
     *                   view_cart
     *                   view_item
     *                   view_item_list
     *                   view_promotion
     *                   view_search_results
     *                 }]
     * @param payload:  [Create a payload object of EIEventPayload class
     *                   eg. EIEventPayload payload = new EIEventPayload();
     *                   payload.updateValue("50");
     *                   payload.updateCurrency("INR");
     *                   payload.updateUserID("abcd");
     *                   payload.updateEmail(email);
     *                   payload.updatePhone(phone);
     *                   payload.updateEmailHash("gjggjnmn");
     *                   payload.updatePhoneHash("ghhgjhghgj");
     *                   payload.updateID("txn1234");]
     *                   OR event payload object arguments can be assigned as follows:
     *                   EIEventPayload payload = new EIEventPayload();
     *                   payload.createPayload("txn1234","INR",email,phone,"gjggjnmn","ghhgjhghgj","abcd","50");]
     * @param testFeature: [test_feature=true if need to capture test data otherwise test_feature=false for production cases]
     */
    public void logEvent(final String eventName, final EIEventPayload payload, final boolean testFeature) {
        // Any failure, including a null payload or missing config, is only printed; the call never
        // throws to the app.
        try {
            // lazily create the shared device info
            if (DeviceInfo.instance == null) {
                // Not synchronized; two threads logging at once may each create an instance, and
                // the last assignment wins.
                DeviceInfo.instance = new DeviceInfo();
            }
            DeviceInfo deviceInfo = DeviceInfo.instance;
            // testFeature picks the test or production endpoint, so test events stay apart from
            // live data.
            String endpoint = SdkConfig.getEndpoint(testFeature);
            JSONObject body = new JSONObject();
            // The payload is embedded as a JSON string, not a nested object, so the server
            // receives it escaped.
            body.put(StringFetcher.getEvent(), payload.getEventPayload());
            body.put(StringFetcher.getStrApiVersion(), StringFetcher.getApiVersion());
            body.put(StringFetcher.getDDetails(), deviceInfo.getDetails().toString());
            body.put(StringFetcher.getEventType(), eventName);
            body.put(StringFetcher.getMFIName(), SdkConfig.mfiName);
            body.put(StringFetcher.getFirebaseAnalyticsId(), SdkConfig.firebaseAnalyticsId);
            body.put(StringFetcher.getAppOpenUrlKey(), SdkConfig.appOpenUrl);
            body.put(StringFetcher.getCookieKey(), SdkConfig.cookie);
            // The HTTP post runs on the calling thread before Firebase logging; if it throws,
            // Firebase logging and setUserId are skipped.
            HttpJsonClient.post(endpoint, body.toString());
            // Assumes FirebaseHolder.analytics has been set by init; if not, the
            // NullPointerException is caught and only printed.
            FirebaseHolder.analytics.logEvent(eventName, payload.getEventBundle());
            String userId = payload.getUserID();
            // Only overwrites the Firebase user ID when the payload set one, so an earlier ID
            // stays otherwise.
            if (userId != null) {
                FirebaseHolder.analytics.setUserId(userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param eventName  : [Event name values that can be assigned are : {
     *                   add_payment_info
     *                   add_shipping_info
     *                   add_to_cart
     *                   add_to_wishlist
     *                   ad_impression
     *                   app_open
     *                   begin_checkout
     *                   campaign_details
     *                   earn_virtual_currency
     *                   generate_lead
     *                   join_group
     *                   level_end
     *                   level_start
     *                   level_up
     *                   login
     *                   post_score
     *                   purchase
     *                   refund
     *                   remove_from_cart
     *                   screen_view
     *                   search
     *                   select_content
     *                   select_item
     *                   select_promotion
     *                   share
     *                   sign_up
     *                   spend_virtual_currency
     *                   tutorial_begin
     *                   tutorial_complete
     *                   unlock_achievement
     *                   view_cart
     *                   view_item
     *                   view_item_list
     *                   view_promotion
     *                   view_search_results
     *                 }]
     * @param userid     : [User id for the event ]
     * @param parameters : [JSONObject containing custom parameters]
     *             eg. JSONObject parameters = new JSONObject();
     *             parameters.put("key", "value");]
     * @param testFeature: [test_feature=true if need to capture test data otherwise test_feature=false for production cases]
     *
     */
    public void logEvent(final String eventName, final String userid, final JSONObject parameters, final boolean testFeature) {
        // Same flow as the payload overload, but with caller-supplied custom parameters.
        try {
            // lazily create the shared device info
            if (DeviceInfo.instance == null) {
                DeviceInfo.instance = new DeviceInfo();
            }
            DeviceInfo deviceInfo = DeviceInfo.instance;
            String endpoint = SdkConfig.getEndpoint(testFeature);
            JSONObject body = new JSONObject();
            // Writes into the caller's own JSONObject, so it keeps "user_id" after the call; a
            // null userid removes that key instead.
            parameters.put("user_id", userid);
            // Unlike the payload overload, parameters are nested as a JSON object here, not a
            // string.
            body.put(StringFetcher.getEvent(), parameters);
            body.put(StringFetcher.getStrApiVersion(), StringFetcher.getApiVersion());
            body.put(StringFetcher.getDDetails(), deviceInfo.getDetails().toString());
            body.put(StringFetcher.getEventType(), eventName);
            body.put(StringFetcher.getMFIName(), SdkConfig.mfiName);
            body.put(StringFetcher.getFirebaseAnalyticsId(), SdkConfig.firebaseAnalyticsId);
            body.put(StringFetcher.getAppOpenUrlKey(), SdkConfig.appOpenUrl);
            body.put(StringFetcher.getCookieKey(), SdkConfig.cookie);
            HttpJsonClient.post(endpoint, body.toString());
            Bundle bundle = new Bundle();
            // Firebase gets the whole parameter set as one string value under the event key, not
            // as separate parameters.
            bundle.putString(StringFetcher.getEvent(), parameters.toString());
            FirebaseHolder.analytics.logEvent(eventName, bundle);
            // A null userid leaves the existing Firebase user ID in place.
            if (userid != null) {
                FirebaseHolder.analytics.setUserId(userid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
