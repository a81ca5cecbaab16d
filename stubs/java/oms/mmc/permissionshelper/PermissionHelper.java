// Stand-in for the maker's oms.mmc.permissionshelper.PermissionHelper: asks for runtime permissions
// with ContextCompat.checkSelfPermission / ActivityCompat.requestPermissions and reports the answer.
package oms.mmc.permissionshelper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private PermissionsListener listener;
    private Activity activity;
    private int requestCode = -1;

    public PermissionHelper setPermissionsListener(PermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionHelper withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** Already granted: onGranted at once. Otherwise the missing ones are requested. */
    public void getPermissions(Activity activity, int requestCode, String... permissions) {
        if (activity != null) {
            this.activity = activity;
        }
        this.requestCode = requestCode;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this.activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        ActivityCompat.requestPermissions(this.activity, missing.toArray(new String[0]), requestCode);
    }

    /** Hand the host's onRequestPermissionsResult here. */
    public void dealResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && grantResults.length > 0) {
            listener.onGranted();
        } else {
            listener.onDenied(denied.toArray(new String[0]));
        }
    }
}
