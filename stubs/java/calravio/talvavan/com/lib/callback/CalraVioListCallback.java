// Stand-in for the maker's "calravio" list library (calravio.talvavan.com.lib): the list request's result.
package calravio.talvavan.com.lib.callback;

import calravio.talvavan.com.lib.model.CalraVioEntity;

import java.util.List;

public interface CalraVioListCallback {
    void onFail(String msg);

    void onSuccess(List<CalraVioEntity> datas);
}
