// Stand-in for the maker's launch-guide data module (app.launch.guide): there is no guide source here, so no guide is ever found.
package app.launch.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Guide pictures kept as files in the app's cache folder, one per URL. */
public class LaunchImageCache {
    private final File dir;

    public LaunchImageCache(Context context) {
        dir = new File(context.getCacheDir(), "launch_guide");
    }

    private File fileOf(String url) {
        return new File(dir, Integer.toHexString(String.valueOf(url).hashCode()) + ".png");
    }

    public boolean isImageExist(String url) {
        return fileOf(url).exists();
    }

    public Bitmap getImage(String url) {
        File file = fileOf(url);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void saveImage(String url, Bitmap bitmap) {
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(fileOf(url))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            fileOf(url).delete();
        }
    }
}
