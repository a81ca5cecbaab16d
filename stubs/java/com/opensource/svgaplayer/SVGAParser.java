// Stand-in for YY SVGAPlayer (com.opensource.svgaplayer): the SVGA file parser. This stand-in parses nothing and reports an error.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Downloads SVGA files; this stand-in downloads nothing and reports a failure. */
    public static class FileDownloader {
        public void resume(URL url, Function1<? super InputStream, Unit> complete,
                           Function1<? super Exception, Unit> failure) {
            failure.invoke(new IOException("SVGA download is not available: " + url));
        }
    }

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        callback.onError();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        callback.onError();
    }
}
