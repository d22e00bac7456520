package ai.solneza.ei_sdk;

import app.attribution.FirebaseHolder;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AttributionServer;
import stubs.PlayStore;

/**
 * The README's example: an app's use of the SDK, with Robolectric as its host and the stand-ins of
 * stubs/ as the server and the Play Store. Run it with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A second server on the same address would fail to bind, so this one is stopped at the
        // end.
        AttributionServer server = new AttributionServer();
        PlayStore.install(app, "utm_source=news&utm_campaign=spring");
        EIEventEmitter.setListener(data -> System.out.println("deep link data: " + data));

        EIUtils sdk = new EIUtils();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/open?campaign=spring&item=42"));
        sdk.init(app, link, "app-1", "firebase-1", "ad-1");
        // Can follow init at once, since start's task waits on the init thread before reporting.
        sdk.start(app, "app-1", true);
        // logEvent reads the config init sets, so it must come after this join.
        FirebaseHolder.initThread.join();

        EIEventPayload payload = new EIEventPayload();
        payload.createPayload("txn1234", "INR", "user@example.com", "5550100", "gjggjnmn", "ghhgjhghgj", "user-1", "50");
        sdk.logEvent(EIEvents.purchase, payload, false);
        sdk.logEvent(EIEvents.search, "user-1", new JSONObject().put("query", "shoes"), true);

        // The deep link, the two events and start's app_open: four POSTs in all.
        for (int i = 0; i < 4; i++) {
            // next rather than poll, since start's report needs the main looper idled. It throws
            // if a POST takes over 10 s.
            server.next();
        }
        server.stop();
    }
}
