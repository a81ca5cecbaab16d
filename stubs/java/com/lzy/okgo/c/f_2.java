// Stand-in for the maker's OkGo fork: c.f_2 is its string callback. Its results may be taken either
// as model.Response<String> or as model.a_2<String>; the Response forms hand on to the a_2 forms.
package com.lzy.okgo.c;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.model.a_2;

public abstract class f_2 extends StringCallback {

    @Override
    public void onSuccess(Response<String> response) {
        onSuccess((a_2<String>) response);
    }

    public void onSuccess(a_2<String> response) {
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        onError((a_2<String>) response);
    }

    public void onError(a_2<String> response) {
    }
}
