/*
 * Robolectric tests of EIUtils against a local AttributionServer. Each test inits, joins the init
 * thread so the config is set, then logs events and takes the server's queued POSTs to check paths
 * and JSON fields. The server lives for the whole class, so clear empties its queue and points the
 * deep link listener at this test's list. The start tests use server.next, which idles the main
 * looper, because the referrer client answers there.
 */
package ai.solneza.ei_sdk;

import app.attribution.FirebaseHolder;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.AttributionServer;
import stubs.PlayStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EIUtilsTest {
    /**
     * Its two query parameters come back in the deep link reply as campaign and item.
     */
    private static final String LINK = "https://shop.example/open?campaign=spring&item=42";
    private static AttributionServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final EIUtils sdk = new EIUtils();
    private final List<JSONObject> delivered = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AttributionServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clear() {
        server.posts.clear();
        EIEventEmitter.setListener(delivered::add);
    }

    @Test
    public void logEventWithPayloadPostsItAsJsonTextToTheTestEndpoint() throws Exception {
        sdk.init(app, "app-1", "ad-1", "fa-1");
        // logEvent reads the config that the init thread sets; poll does not wait, so the POST
        // must already be queued when logEvent returns.
        FirebaseHolder.initThread.join();
        EIEventPayload payload = new EIEventPayload();
        payload.createPayload("txn-1", "INR", "a@b.c", "555", "eh", "ph", "user-1", "50");
        // Replaces the 50 given to createPayload, so VALUE reads 60.
        payload.updateValue("60");
        sdk.logEvent(EIEvents.purchase, payload, true);

        AttributionServer.Post post = server.posts.poll();
        assertEquals("/getTestDataEndpoint", post.path);
        assertEquals("PURCHASE", post.body.getString("getEventType"));
        // Here the event comes as JSON text inside a string field, unlike the parameters test
        // below, where getEvent is a nested object.
        JSONObject event = new JSONObject(post.body.getString("getEvent"));
        assertEquals("txn-1", event.getString("EVENT_ID"));
        assertEquals("60", event.getString("VALUE"));
        JSONObject details = new JSONObject(post.body.getString("getDDetails"));
        assertEquals("ad-1", details.getString("getAdId"));
        assertEquals(Build.VERSION.RELEASE, details.getString("getAndVersion"));
        assertEquals("getApiVersion", post.body.getString("getStrApiVersion"));
        assertEquals("app-1", post.body.getString("getMFIName"));
        assertEquals("fa-1", post.body.getString("getFirebaseAnalyticsId"));
    }

    @Test
    public void logEventWithParametersNestsThemWithTheUserIdOnTheDataEndpoint() throws Exception {
        sdk.init(app, "app-1");
        FirebaseHolder.initThread.join();
        // false selects the live data endpoint, and the user id is added into the parameters
        // object as user_id.
        sdk.logEvent(EIEvents.search, "user-1", new JSONObject().put("query", "shoes"), false);

        AttributionServer.Post post = server.posts.poll();
        assertEquals("/getDataEndpoint", post.path);
        assertEquals("SEARCH", post.body.getString("getEventType"));
        JSONObject event = post.body.getJSONObject("getEvent");
        assertEquals("shoes", event.getString("query"));
        assertEquals("user-1", event.getString("user_id"));
    }

    @Test
    public void logEventWithoutPayloadPostsNothing() throws Exception {
        sdk.init(app, "app-1");
        FirebaseHolder.initThread.join();
        // A null payload must produce no POST at all.
        sdk.logEvent(EIEvents.purchase, null, true);
        assertTrue(server.posts.isEmpty());
    }

    @Test
    public void initOnALinkHandsItsDataToTheListenerAndToLaterEvents() throws Exception {
        sdk.init(app, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), "app-1", "fa-1", "ad-1");
        FirebaseHolder.initThread.join();
        // The listener got the server's reply: the link's query parameters plus a random cookie.
        JSONObject data = delivered.get(0);
        assertEquals("spring", data.getString("campaign"));
        assertEquals("42", data.getString("item"));

        // The deep link fetch is the first POST, so it has to be taken off the queue before the
        // event's POST can be read.
        assertEquals("/getDeeplinkDataUrl", server.posts.poll().path);
        sdk.logEvent(EIEvents.purchase, new EIEventPayload(), true);
        JSONObject body = server.posts.poll().body;
        // Both the cookie from the deep link reply and the opening link are copied into later
        // events.
        assertEquals(data.getString("getCookieKey"), body.getString("getCookieKey"));
        assertEquals(LINK, body.getString("getAppOpenUrlKey"));
        assertEquals("app-1", body.getString("getMFIName"));
        assertEquals("fa-1", body.getString("getFirebaseAnalyticsId"));
        assertEquals("ad-1", new JSONObject(body.getString("getDDetails")).getString("getAdId"));
    }

    @Test
    public void initOnALinkWithTheListenerSetBackToNullDeliversNothing() throws Exception {
        // With the listener cleared, the fetch still goes out but the emitted data reaches no one.
        EIEventEmitter.setListener(null);
        sdk.init(app, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), "app-1", "fa-1", "ad-1");
        FirebaseHolder.initThread.join();
        assertEquals("/getDeeplinkDataUrl", server.posts.poll().path);
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void startReportsThePlayInstallReferrer() throws Exception {
        // Registers the referrer service before start, so the client connects with OK and reads
        // this referrer.
        PlayStore.install(app, "utm_source=news&utm_campaign=spring");
        sdk.init(app, "app-1");
        // No join here: start's task waits on the init thread itself, and next idles the main
        // looper so the client callback can run.
        sdk.start(app, "app-1", true);

        AttributionServer.Post post = server.next();
        assertEquals("/getTestDataEndpoint", post.path);
        assertEquals("APP_OPEN", post.body.getString("getEventType"));
        JSONObject parameters = post.body.getJSONObject("getEvent");
        assertEquals("utm_source=news&utm_campaign=spring", parameters.getString("getGoogleReferrer"));
        assertEquals("app-1", parameters.getString("getAppId"));
    }

    @Test
    public void startWithoutThePlayStoreReportsNoReferrer() throws Exception {
        // Without PlayStore.install the service cannot be bound, the code is not OK, and only the
        // app id is sent.
        sdk.init(app, "app-1");
        sdk.start(app, "app-1", false);

        JSONObject parameters = server.next().body.getJSONObject("getEvent");
        assertFalse(parameters.has("getGoogleReferrer"));
        assertEquals("app-1", parameters.getString("getAppId"));
    }
}
