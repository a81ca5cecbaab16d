// Stand-in for the maker's "calravio" list library (calravio.talvavan.com.lib): what a tap on a material does.
package calravio.talvavan.com.lib.callback;

import android.app.Activity;

import calravio.talvavan.com.lib.model.CalraVioEntity;

public interface ClickItemInterface {
    void click(Activity activity, CalraVioEntity.MaterialBean material);
}
