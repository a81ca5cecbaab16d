// Stand-in for the maker's image library (mmc.image): another name of ImageLoadCallback.
package mmc.image;

public interface BitmapLoadCallback extends ImageLoadCallback {
}
