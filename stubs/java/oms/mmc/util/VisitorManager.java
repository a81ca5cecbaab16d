// Stand-in for the maker's oms.mmc.util.VisitorManager: hands on to oms.mmc.visitor.VisitorManager.
package oms.mmc.util;

import android.content.Context;

public class VisitorManager {

    private static final VisitorManager INSTANCE = new VisitorManager();

    public static VisitorManager getInstance() {
        return INSTANCE;
    }

    public void requestVisitor(Context context, oms.mmc.visitor.VisitorManager.IdCallback callback) {
        oms.mmc.visitor.VisitorManager.getInstance().requestVisitor(context, callback);
    }

    public void requestLtvid(Context context, oms.mmc.visitor.VisitorManager.IdCallback callback) {
        oms.mmc.visitor.VisitorManager.getInstance().requestLtvid(context, callback);
    }
}
