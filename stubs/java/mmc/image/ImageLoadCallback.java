// Stand-in for the maker's image library (mmc.image): told when a picture has been loaded as a Bitmap.
package mmc.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onSuccess(Bitmap bitmap);

    void onFail();
}
