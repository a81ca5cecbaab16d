// Stand-in for the maker's image library (mmc.image): the manager entry point; hands on to ImageLoader.
package mmc.image;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoaderManager {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void loadUrlImageToRound(Context context, String url, ImageView imageView, int defaultImage) {
        ImageLoader.getInstance().loadUrlImageToRound(context, url, imageView, defaultImage);
    }
}
