// Stand-in for Firebase Analytics: logEvent is recorded in memory (standin.analytics.EventRecorder, source "firebase"); nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import standin.analytics.EventRecorder;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        EventRecorder.record("firebase", name, params == null ? null : params.toString());
    }
}
