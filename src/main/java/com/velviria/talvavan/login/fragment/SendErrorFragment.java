/*
 * Form for submitting a support ticket: the user enters a phone number and a description of the
 * problem. The confirm button sends both through HttpConfig.sendOrder, together with any
 * third-party user info passed in the fragment arguments. A progress dialog covers the request,
 * and both the error and success callbacks close it and then show a toast. A second button opens
 * customer service through the message handler's click listener.
 */
package com.velviria.talvavan.login.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvavan.pay.ToastUtils;
import com.lzy.okgo.c.f_2;
import com.lzy.okgo.g.b_2;
import com.lzy.okgo.model.Response;
import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.core.LoginManager;
import com.velviria.talvavan.login.base.BaseLoginFragment;
import com.velviria.talvavan.login.http.HttpConfig;
import com.velviria.talvavan.login.http.ThirdUserInFo;

public class SendErrorFragment extends BaseLoginFragment {
    public static SendErrorFragment newInstance() {
        SendErrorFragment fragment = new SendErrorFragment();
        return fragment;
    }

    protected void setupTitleBar() {
        getLoginTitleBar().setTitle("提交工单");
    }

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取fragment的布局
        return inflater.inflate(R.layout.talvavan_senderror_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitleBar();
        final EditText phoneEditText = view.findViewById(R.id.edt_phone);
        final EditText remarkEdit = view.findViewById(R.id.edt_beizhu);
        view.findViewById(R.id.talvavan_login_confirm_btn)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields must be non-empty. The first empty one shows its own toast and
                    // stops the click before any dialog or request starts.
                    if (TextUtils.isEmpty(phoneEditText.getText()
                                                       .toString())) {
                        ToastUtils.show(getLifecycleActivity(), "请输入手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(remarkEdit.getText()
                                                    .toString())) {
                        ToastUtils.show(getLifecycleActivity(), "请输入您的问题");
                        return;
                    }
                    // The user info is optional: without arguments, or without a "data" entry,
                    // null is sent along with the phone number and text.
                    Bundle bundle = getArguments();
                    ThirdUserInFo userInFo = null;
                    if (bundle != null) {
                        userInFo = (ThirdUserInFo) bundle.getSerializable("data");
                    }
                    // A new dialog is made for each submission and is closed by whichever callback
                    // arrives.
                    final ProgressDialog progressDialog = new ProgressDialog(getLifecycleActivity());
                    progressDialog.show();
                    HttpConfig.sendOrder(getLifecycleActivity(), phoneEditText.getText()
                                                                             .toString(), remarkEdit.getText()
                                                                                                    .toString(), userInFo, new f_2() {
                        @Override
                        public void onError(Response<String> response) {
                            progressDialog.dismiss();
                            // On failure the dialog closes and the toast text is taken from the
                            // failed response instead of a fixed message.
                            ToastUtils.show(getLifecycleActivity(), b_2.getErrorInfo(response).getMsg());
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            progressDialog.dismiss();
                            // Success only shows a confirmation toast; the form keeps its text and
                            // the page stays open.
                            ToastUtils.show(getLifecycleActivity(), "提交成功");
                        }
                    });
                }
            });
        view.findViewById(R.id.talvavan_login_kefu_btn)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.getMsgHandler()
                                .getMsgClick()
                                .goKeFu(getLifecycleActivity());
                }
            });
    }
}
