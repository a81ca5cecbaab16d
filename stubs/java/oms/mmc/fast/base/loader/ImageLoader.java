// Stand-in for the maker's fast library (oms.mmc.fast.base.loader): the image-loading contract an app implements.
package oms.mmc.fast.base.loader;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads images for the library's views. The app supplies the implementation and registers it with
 * {@link oms.mmc.fast.base.image.ImageLoaderManager}. {@code imageLoader} is the image source (a URL,
 * a resource id ...).
 */
public interface ImageLoader {

    void getCacheImageAsDrawable(Activity activity, Object imageLoader, Function1<Drawable, Unit> callback);

    void preloadImage(Activity activity, Object imageLoader);

    void loadGif(Activity activity, Object imageLoader, ImageView imageView, int defaultImage);

    void loadImage(Activity activity, Object imageLoader, ImageView imageView, int defaultImage);

    void loadImageImmediate(Activity activity, Object imageLoader, ImageView imageView,
                            FrameLayout svgaImageViewContainer, int defaultImage);

    void loadImageOrGif(Activity activity, Object imageLoader, ImageView imageView, int defaultImage);

    /** Without a placeholder image. */
    default void loadImageOrGif(Activity activity, Object imageLoader, ImageView imageView) {
        loadImageOrGif(activity, imageLoader, imageView, 0);
    }

    void loadImageToRound(Activity activity, Object imageLoader, ImageView imageView, int defaultImage);
}
