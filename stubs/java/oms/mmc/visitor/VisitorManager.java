// Stand-in for the maker's visitor service (oms.mmc.visitor.VisitorManager): answers with the ids
// oms.mmc.utils.VisitorIdManager keeps on this device. oms.mmc.util.VisitorManager hands on to it.
package oms.mmc.visitor;

import android.content.Context;

import oms.mmc.utils.VisitorIdManager;

public class VisitorManager {

    public interface IdCallback {
        void onResult(String id);
    }

    private static final VisitorManager INSTANCE = new VisitorManager();

    public static VisitorManager getInstance() {
        return INSTANCE;
    }

    public void requestVisitor(Context context, IdCallback callback) {
        String id = VisitorIdManager.getInstance().getVisitorId(context);
        if (callback != null) {
            callback.onResult(id);
        }
    }

    public void requestLtvid(Context context, IdCallback callback) {
        String id = VisitorIdManager.getInstance().getLtvId(context);
        if (callback != null) {
            callback.onResult(id);
        }
    }
}
