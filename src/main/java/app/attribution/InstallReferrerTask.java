/*
 * Waits for the latest init's thread, connects to the Play install referrer service and blocks
 * until it answers. It then sends one app_open event through EIUtils.logEvent with the app id and,
 * only when the connection came back OK, the referrer. The join orders the event after the config
 * that logEvent reads, and the latch turns the client's callback into a blocking wait. Any
 * exception is printed and no event is sent.
 */
package app.attribution;

import ai.solneza.ei_sdk.EIEvents;
import ai.solneza.ei_sdk.EIUtils;
import ai.solneza.ei_sdk.StringFetcher;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;

/**
 * Reads the Play install referrer after init and reports it as an app_open event.
 */
public class InstallReferrerTask implements Runnable {
    private final Context context;
    private final String appId;
    private final boolean testFeature;

    public InstallReferrerTask(Context context, String appId, boolean testFeature) {
        this.context = context;
        this.appId = appId;
        this.testFeature = testFeature;
    }

    @Override
    public void run() {
        try {
            // Null before any init; then nothing is joined and logEvent reads whatever config is
            // set.
            if (FirebaseHolder.initThread != null) {
                FirebaseHolder.initThread.join();
            }
            // The client answers on the main thread; the report is made back on this one.
            final CountDownLatch answered = new CountDownLatch(1);
            // A one-slot array, because the listener can only capture final locals; a disconnect
            // sets no code, so this default keeps the result not OK.
            final int[] responseCode = {InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED};
            InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int code) {
                    responseCode[0] = code;
                    answered.countDown();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    answered.countDown();
                }
            });
            // await also makes responseCode[0], which is written on the callback thread, visible
            // here.
            answered.await();
            JSONObject parameters = new JSONObject();
            if (responseCode[0] == InstallReferrerClient.InstallReferrerResponse.OK) {
                parameters.put(StringFetcher.getGoogleReferrer(), client.getInstallReferrer().getInstallReferrer());
            }
            client.endConnection();
            parameters.put(StringFetcher.getAppId(), appId);
            new EIUtils().logEvent(EIEvents.app_open, null, parameters, testFeature);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
