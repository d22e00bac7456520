/*
 * Exposes key names, endpoints and version strings through static native methods whose values come
 * from the str-data native library. The static initializer loads that library when the class is
 * first initialized.
 */
package ai.solneza.ei_sdk;

abstract public class StringFetcher {
    public native static String getAdId();

    public native static String getDId();

    public native static String getAVersion();

    public native static String getAndVersion();

    public native static String getGoogleReferrer();

    public native static String getMetaReferrer();

    public native static String getEvent();

    public native static String getDDetails();

    public native static String getStrApiVersion();

    public native static String getEventType();

    public native static String getTestDataEndpoint();

    public native static String getDataEndpoint();

    public native static String getApiVersion();

    public native static String getMFIName();

    public native static String getAppId();

    public native static String getFirebaseId();

    public native static String getFirebaseAnalyticsId();

    public native static String getAppOpenUrlKey();

    public native static String getDeeplinkDataUrl();

    public native static String getCookieKey();

    static {
        // If the library cannot be loaded, loadLibrary throws UnsatisfiedLinkError and class
        // initialization fails, so every call to these methods throws.
        System.loadLibrary("str-data");
    }
}
