package app.attribution;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The thread of the latest init, which start waits for, and the Firebase Analytics instance that
 * init gets.
 */
public class FirebaseHolder {
    /**
     * Null before any init. The referrer task then skips the wait.
     */
    public static Thread initThread;
    public static FirebaseAnalytics analytics;
}
