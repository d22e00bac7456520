package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics, which no registry here serves: the members the SDK calls, each
 * printing one line of what it was given.
 */
public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        System.out.println("FirebaseAnalytics.getInstance " + context.getPackageName());
        // Each call makes a new object here, unlike Firebase, which returns one shared instance.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        System.out.println("FirebaseAnalytics.logEvent " + name + " " + params);
    }

    public void setUserId(String id) {
        System.out.println("FirebaseAnalytics.setUserId " + id);
    }
}
