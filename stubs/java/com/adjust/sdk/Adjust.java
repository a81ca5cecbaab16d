// Stand-in for the Adjust attribution SDK: session pauses/resumes are recorded in memory (standin.analytics.EventRecorder, source "adjust"); nothing is sent.
package com.adjust.sdk;

import standin.analytics.EventRecorder;

public class Adjust {
    private Adjust() {
    }

    public static void onResume() {
        EventRecorder.record("adjust", "onResume", null);
    }

    public static void onPause() {
        EventRecorder.record("adjust", "onPause", null);
    }
}
