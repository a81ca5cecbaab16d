/*
 * Shows a fixed privacy-policy text under its own title. onViewCreated sets the title bar, then
 * fills the single text view from a string resource. The page has no input or actions.
 */
package com.velviria.talvavan.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.base.BaseLoginFragment;

/**
 * 隐私政策页面
 */
public class PrivacyFragment extends BaseLoginFragment {


    public static PrivacyFragment newInstance() {
        return new PrivacyFragment();
    }

    /**
     * Kept as its own method so a subclass can change the title alone.
     */
    protected void setLoginTitle() {
        getLoginTitleBar().setTitle(R.string.talvavan_login_login_regist2);
    }

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.talvavan_privacy_frag, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Runs after super.onViewCreated, the order the base class is given before the title bar
        // is set.
        setLoginTitle();

        TextView textView =  view.findViewById(R.id.talvavan_privacy_tv);
        textView.setText(R.string.talvavan_privacy_txt);
    }
}
