// Stand-in for the maker's fast library (oms.mmc.fast.base.image): holds the app's ImageLoader.
package oms.mmc.fast.base.image;

import oms.mmc.fast.base.loader.ImageLoader;

/**
 * The one place the library's views get their {@link ImageLoader} from. It stays null until the
 * app sets one, and the views then load no images.
 */
public final class ImageLoaderManager {

    public static final ImageLoaderManager instance = new ImageLoaderManager();

    private ImageLoader imageLoader;

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
