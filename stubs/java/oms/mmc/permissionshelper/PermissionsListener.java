// Stand-in for the maker's oms.mmc.permissionshelper.PermissionsListener.
package oms.mmc.permissionshelper;

public interface PermissionsListener {

    void onGranted();

    void onDenied(String[] permission);
}
