// Stand-in for the maker's image library (mmc.image): loads pictures by url with Glide 4.12.
package mmc.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Shows the picture in the view; defaultImage (0 for none) shows while loading and on failure. */
    public void loadUrlImage(Context context, String url, ImageView imageView, int defaultImage) {
        if (!usable(context) || imageView == null) {
            return;
        }
        withDefault(Glide.with(context).load(url), defaultImage).into(imageView);
    }

    /** As loadUrlImage, cropped to a circle. */
    public void loadUrlImageToRound(Context context, String url, ImageView imageView, int defaultImage) {
        if (!usable(context) || imageView == null) {
            return;
        }
        withDefault(Glide.with(context).load(url), defaultImage).circleCrop().into(imageView);
    }

    /** Decodes the picture and hands the Bitmap to the callback on the main thread. */
    public void loadImageToBitmap(Context context, String url, final ImageLoadCallback callback) {
        if (!usable(context) || url == null || url.isEmpty()) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private static RequestBuilder<Drawable> withDefault(RequestBuilder<Drawable> builder, int defaultImage) {
        return defaultImage == 0 ? builder : builder.placeholder(defaultImage).error(defaultImage);
    }

    private static boolean usable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
