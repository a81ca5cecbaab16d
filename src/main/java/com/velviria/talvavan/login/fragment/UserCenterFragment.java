/*
 * User center page that shows either the logged-in user's avatar and nickname or a prompt to log
 * in. Taps on the header and on the order row go to the message handler's click listener. onCreate
 * prepares a LoginRequest, and onViewCreated fetches the click listener, sets the title, binds
 * views and calls refreshUserState. onRestart runs that refresh again. isLoggedIn holds the state
 * read by the last refresh, and a header tap uses it to choose between profile and login.
 */
package com.velviria.talvavan.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.core.LoginManager;
import com.velviria.talvavan.login.core.MsgClickListener;
import com.velviria.talvavan.login.base.BaseLoginFragment;
import com.velviria.talvavan.login.common.LoginRequest;
import com.velviria.talvavan.login.http.TalvavanUserInFo;
import com.mob.tools.gui.AsyncImageView;

import oms.mmc.util.WebUtils;

/**
 * 用户中心
 */
public class UserCenterFragment extends BaseLoginFragment implements View.OnClickListener {
    protected RelativeLayout rlLogin;
    protected AsyncImageView ivAvatar;
    protected TextView tvName;
    protected TextView tvTip;
    protected TextView tvTip2;
    protected FrameLayout flOrder;

    protected LoginRequest loginHelper;
    protected MsgClickListener msgClick;
    /**
     * Starts as true, but refreshUserState overwrites it in onViewCreated right after the click
     * listeners are bound.
     */
    protected boolean isLoggedIn = true;

    public static UserCenterFragment newInstance() {
        UserCenterFragment fragment = new UserCenterFragment();
        return fragment;
    }

    protected void setupTitleBar() {
        getLoginTitleBar().setTitle(R.string.talvavan_login_login_user_center);
    }

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取fragment的布局
        return inflater.inflate(R.layout.talvavan_personal_frag, container, false);
    }

    protected void bindViews(View view) {
        rlLogin = view.findViewById(R.id.talvavan_user_center_login_layout);
        rlLogin.setOnClickListener(this);

        ivAvatar = view.findViewById(R.id.talvavan_user_center_img);
        // The corner radius is 20dp converted to pixels for the current screen density.
        ivAvatar.setRound(WebUtils.dipTopx(getLifecycleActivity(), 20));
        tvName = view.findViewById(R.id.talvavan_user_center_name);
        tvTip = view.findViewById(R.id.talvavan_user_center_tip);
        tvTip2 = view.findViewById(R.id.talvavan_user_center_tip2);
        flOrder = view.findViewById(R.id.talvavan_user_center_order_layout);
        flOrder.setOnClickListener(this);
    }

    protected void refreshUserState() {
        isLoggedIn = LoginManager.getMsgHandler()
                                 .isLogin();
        if (isLoggedIn) {
            tvName.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            tvTip2.setVisibility(View.GONE);

            // Loads the default drawable first; a non-empty avatar URL below then replaces it, and
            // an empty one leaves the default.
            ivAvatar.execute(null, R.drawable.talvavan_login_user_img, R.drawable.talvavan_login_user_img);
            TalvavanUserInFo userInFo = LoginManager.getMsgHandler()
                                                   .getUserInFo();
            // With no user info, the name view keeps whatever text it already had.
            if (userInFo != null) {
                String avator = userInFo.getAvatar();
                if (!TextUtils.isEmpty(avator)) {
                    ivAvatar.execute(avator, R.drawable.talvavan_login_user_img, R.drawable.talvavan_login_user_img);
                }
                String nickName = userInFo.getNickName();
                // An empty nickname shows a fixed "nickname not set" text instead of a blank name.
                if (!TextUtils.isEmpty(nickName)) {
                    tvName.setText(nickName);
                } else {
                    tvName.setText("暂未设置昵称");
                }

            }
        } else {
            // Logged out: the name is hidden and both prompt lines are shown instead.
            tvName.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            tvTip2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched before refreshUserState and before any click on this view can be handled.
        msgClick = LoginManager.getMsgHandler()
                               .getMsgClick();
        setupTitleBar();
        bindViews(view);
        refreshUserState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginHelper = new LoginRequest();
    }


    @Override
    public void onClick(View v) {
        if (v == rlLogin) {
            if (msgClick != null) {
                // Uses the state from the last refresh: a logged-in tap opens the profile with
                // false as the second argument, and a logged-out tap opens login.
                if (isLoggedIn) {
                    msgClick.goProfile(getLifecycleActivity(), false);
                } else {
                    msgClick.goLogin(getLifecycleActivity());
                }
            }
        } else if (v == flOrder) {
            msgClick.goUserOrder(getLifecycleActivity());
        }
    }

    @Override
    public void onRestart() {
        // Reruns the same refresh used at first display, so a login or logout made elsewhere shows
        // once onRestart is called.
        refreshUserState();
    }
}
