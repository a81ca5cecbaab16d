/*
 * Shows and edits the signed-in user's profile: avatar, nickname, birthday, gender, work status,
 * marital status, phone and password entry. It works in a view mode and in a write mode that asks
 * the user to complete required fields. onViewCreated shows the cached user and fetches from the
 * server as needed; onReceivedUserInFo fills the rows. Row taps either open a dialog, the birthday
 * popup or the avatar picker, which change userInfo in place and send the whole object through
 * saveUserInfo, or navigate to other screens. On destroy, the cached snapshot is compared with the
 * live object and a change broadcast is sent if they differ.
 */
package com.velviria.talvavan.login.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talvavan.pay.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.core.MsgClickListener;
import com.velviria.talvavan.login.core.LoginManager;
import com.velviria.talvavan.login.base.BaseLoginFragment;
import com.velviria.talvavan.login.base.LoginHelper;
import com.velviria.talvavan.login.common.AvatarPicker;
import com.velviria.talvavan.login.common.LoginUtils;
import com.velviria.talvavan.login.common.LoginRequest;
import com.velviria.talvavan.login.http.HttpConfig;
import com.velviria.talvavan.login.http.TalvavanUserInFo;
import com.velviria.talvavan.login.view.EditNickNameView;

import java.io.File;
import java.util.Calendar;

import mmc.image.ImageLoader;
import oms.mmc.analytics.EventLogger;
import oms.mmc.util.AppConfig;
import oms.mmc.widget.LunarDateTimePopup;
import oms.mmc.widget.LunarDateTimeView;

public class ProfileFragment extends BaseLoginFragment implements LoginRequest.UserInfoListener, View.OnClickListener, LunarDateTimeView.OnDateSetListener, AvatarPicker.ImageListener {

    /**
     * Stored gender value meaning "not chosen"; shown rows treat it as unset and the choice dialog
     * preselects index 0 for it.
     */
    public static final int GENDER_NO_CHOICE = 2;
    /**
     * Work status is stored one-based, so 0 means "not chosen" and stored value n maps to list
     * index n - 1.
     */
    public static final int WORK_NO_CHOICE = 0;
    /**
     * Stored marital value meaning "not chosen"; the choice dialog preselects index 0 for it.
     */
    public static final int MARRY_NO_CHOICE = 3;
    /**
     * Request code for the phone-binding screen opened from the phone row; onActivityResult reads
     * the new number back under it.
     */
    public static final int REQUEST_PHOTO_MODIFIED = 45678;
    public static final int REQUEST_LOGOUT = 10000;

    protected AvatarPicker avatarPicker;
    protected LoginRequest userInfoController;

    /**
     * Live profile that every edit mutates in place before saving; it is replaced whenever
     * onReceivedUserInFo gets a non-null object, and onClick ignores taps while it is null.
     */
    protected TalvavanUserInFo userInfo;
    /**
     * Clone of the cached user taken in onViewCreated; onDestroy compares it with userInfo and
     * broadcasts if they differ. It stays null if cloning fails, which disables that check.
     */
    protected TalvavanUserInFo savedUserInfo;
    protected MsgClickListener modifyNavigator;
    /**
     * Read from the "ext_data" argument in onViewCreated before initTitleBar and initViews run,
     * since both branch on it; the avatar upload sets it to true.
     */
    protected boolean writeMode;
    //头像
    protected LinearLayout iconLayout;
    protected ImageView iconImage;
    //昵称
    protected View nickNameLayout;
    protected TextView nickTitle;
    protected TextView nickNameText;
    //生日
    protected View birthdayLayout;
    protected TextView birthdayTitle;
    protected TextView birthdayText;
    //性别
    protected View sexLayout;
    protected TextView sexTitle;
    protected TextView sexText;
    //工作
    protected View workLayout;
    protected TextView workTitle;
    protected TextView workText;
    //情感
    protected View marryLayout;
    protected TextView marryTitle;
    protected TextView marryText;
    //电话
    protected View phoneLayout;
    protected TextView phoneTitle;
    protected TextView phoneText;
    //密码
    protected View passwordLayout;
    protected TextView passwordTitle;
    protected TextView passwordText;

    protected Button quitButton;

    /**
     * Unit text appended after the formatted birthday, loaded in initViews.
     */
    protected String hourUnit;
    /**
     * Guards onReceivedUserInFo so the phone broadcast goes out at most once per fragment instance
     * in write mode.
     */
    private boolean profileBroadcastSent = false;

    protected LunarDateTimePopup birthdayPicker;
    /**
     * Opens the user-center web page signed in with the handler's token. The debug host replaces
     * the release host when HttpConfig.debug is set, and an extra debug query flag is appended
     * when AppConfig.Debug is set.
     */
    private void openUserCenter() {

        String msgHandler = LoginManager.getMsgHandler().getToken();
        String userCenterUrl = "https://user-center.app.example/#/user/login?token=" + msgHandler + "&channel=user_app";

        if (HttpConfig.debug) {
            userCenterUrl = "https://sandbox-user-center.app.example/#/user/login?token=" + msgHandler + "&channel=user_app";
        }

        if (AppConfig.Debug) {
            userCenterUrl = userCenterUrl + "&isDebug=true";
        }
        LoginManager.getMsgHandler().getMsgClick().goToWeb(getLifecycleActivity(), userCenterUrl);

    }

    /**
     * Broadcasts action type 4 with this app's package name as an extra; exitProfile sends it in
     * write mode and onDestroy sends it when the profile changed. No target package is set here,
     * unlike sendPhoneBroadcast.
     */
    private void sendLogoutBroadcast() {
        Intent intent = new Intent();
        intent.setAction("mmc.talvavan.login.action");
        intent.putExtra("talvavan_login_pkg", getLifecycleActivity().getPackageName());
        intent.putExtra("talvavan_login_type", 4);
        getLifecycleActivity().sendBroadcast(intent);
    }

    /**
     * Stores writeMode under "ext_data"; onViewCreated reads getArguments() without a null check,
     * so the fragment must be built through this factory.
     */
    public static ProfileFragment newInstance(boolean writeMode) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ext_data", writeMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Always returns true, meaning the back event is consumed. With no profile loaded it just
     * finishes. If LoginUtils.needComplete reports missing fields it shows a tip and keeps the
     * screen open. Otherwise, in write mode, it broadcasts type 4 before finishing.
     */
    protected boolean exitProfile() {
        if (userInfo == null) {
            getLifecycleActivity().finish();
            return true;
        }

        if (LoginUtils.needComplete(userInfo)) {
            LoginHelper.getTipUtil().showMsg(getLifecycleActivity(), R.string.talvavan_login_change_info_tip);
            return true;
        }
        if (writeMode) sendLogoutBroadcast();
        getLifecycleActivity().finish();
        return true;
    }


    /**
     * The confirm handler dismisses the dialog only when LoginUtils.nickNameOk accepts the name.
     * On rejection it shows a hint and leaves userInfo unchanged. Both buttons close the soft
     * keyboard through closeInput.
     */
    protected void showNickNameDialog() {
        final EditNickNameView nickNameView = new EditNickNameView(getLifecycleActivity());
        nickNameView.setName(userInfo.getNickName());
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        builder.setTitle(R.string.talvavan_profile_nick_name_hint2);
        builder.setView(nickNameView);
        builder.setPositiveButton(R.string.oms_mmc_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String nickName = nickNameView.getName();
                if (LoginUtils.nickNameOk(nickName)) {
                    userInfo.setNickName(nickName);
                    saveUserInfo();
                    dialogInterface.dismiss();
                    nickNameView.closeInput();

                    EventLogger.onEvent(getLifecycleActivity(), "plug_change_userInfo", "修改昵称");
                } else {
                    LoginHelper.getTipUtil().showMsg(getLifecycleActivity(),
                            R.string.talvavan_profile_nick_name_hint3);
                }
            }
        });
        builder.setNegativeButton(R.string.oms_mmc_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                nickNameView.closeInput();
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Appends text to the resource string and colours only the appended part red. For example, a
     * 2-character title plus a 4-character suffix gets a span over [2, 6).
     */
    public SpannableStringBuilder getBitianSb(int resId, String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(getString(resId));
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(Color.RED), sb.length() - text.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.talvavan_profile_frag, container, false);
    }

    /**
     * Binds every row and sets each shared row layout's left title. All row clicks route to
     * onClick. In write mode the bottom button becomes "save" and the logout area is hidden.
     */
    protected void initViews(View view) {
        hourUnit = getString(R.string.oms_mmc_hour);

        view.findViewById(R.id.talvavan_profile_logout_btn).setOnClickListener(this);

        iconLayout = (LinearLayout) view.findViewById(R.id.talvavan_profile_icon_layout);
        iconLayout.setOnClickListener(this);
        iconImage = (ImageView) view.findViewById(R.id.talvavan_profile_icon_iv);
        nickNameLayout = view.findViewById(R.id.talvavan_profile_nick_name_layout);
        nickNameLayout.setOnClickListener(this);
        nickTitle = (TextView) view.findViewById(R.id.talvavan_profile_nick_title_tv);
        nickTitle.setText(R.string.talvavan_profile_avatar_text2);
        nickNameText = (TextView) view.findViewById(R.id.talvavan_profile_nick_name_tv);
        birthdayLayout = view.findViewById(R.id.talvavan_profile_birthday_layout);
        birthdayLayout.setOnClickListener(this);
        birthdayTitle = (TextView) birthdayLayout.findViewById(R.id.talvavan_profile_left_title_tv);
        birthdayTitle.setText(R.string.talvavan_profile_avatar_text3);
        birthdayText = (TextView) birthdayLayout.findViewById(R.id.talvavan_profile_right_content_tv);
        sexLayout = view.findViewById(R.id.talvavan_profile_sex_layout);
        sexLayout.setOnClickListener(this);
        sexTitle = (TextView) sexLayout.findViewById(R.id.talvavan_profile_left_title_tv);
        sexTitle.setText(R.string.talvavan_profile_avatar_text4);
        sexText = (TextView) sexLayout.findViewById(R.id.talvavan_profile_right_content_tv);
        workLayout = view.findViewById(R.id.talvavan_profile_work_layout);
        workLayout.setOnClickListener(this);
        workTitle = (TextView) workLayout.findViewById(R.id.talvavan_profile_left_title_tv);
        workTitle.setText(R.string.talvavan_profile_avatar_text5);
        workText = (TextView) workLayout.findViewById(R.id.talvavan_profile_right_content_tv);
        marryLayout = view.findViewById(R.id.talvavan_profile_marry_layout);
        marryLayout.setOnClickListener(this);
        marryTitle = (TextView) marryLayout.findViewById(R.id.talvavan_profile_left_title_tv);
        marryTitle.setText(R.string.talvavan_profile_avatar_text6);
        marryText = (TextView) marryLayout.findViewById(R.id.talvavan_profile_right_content_tv);
        phoneLayout = view.findViewById(R.id.talvavan_profile_phone_layout);
        phoneLayout.setOnClickListener(this);
        phoneTitle = (TextView) phoneLayout.findViewById(R.id.talvavan_profile_left_title_tv);
        phoneTitle.setText(R.string.talvavan_profile_avatar_text7);
        phoneText = (TextView) phoneLayout.findViewById(R.id.talvavan_profile_right_content_tv);
        // Placeholder hint; onReceivedUserInFo replaces it with the masked number when a phone is
        // present.
        phoneText.setText(R.string.talvavan_login_hint_phone_9);

        passwordLayout = view.findViewById(R.id.talvavan_profile_password_layout);
        passwordLayout.setOnClickListener(this);
        passwordTitle = (TextView) passwordLayout.findViewById(R.id.talvavan_profile_left_title_tv);
        passwordTitle.setText(R.string.talvavan_profile_avatar_text8);
        passwordText = (TextView) passwordLayout.findViewById(R.id.talvavan_profile_right_content_tv);
        passwordText.setText("");
        quitButton = (Button) view.findViewById(R.id.talvavan_profile_quit_btn);
        quitButton.setOnClickListener(this);
        if (writeMode) {
            quitButton.setText(R.string.talvavan_login_login_save);
            view.findViewById(R.id.talvavan_profile_logout_layout).setVisibility(View.GONE);
        } else {
            quitButton.setText(R.string.talvavan_login_login_quit_text);
        }

        // The popup reports the chosen date back through onDateSet on this fragment.
        birthdayPicker = new LunarDateTimePopup(getLifecycleActivity(), this);
    }

    /**
     * Maps the stored value to the preselected list index for type 0 (gender), 1 (work) or 2
     * (marital), then writes the picked position back and saves. Gender 1 preselects 1, and gender
     * 5 falls outside 0..2 and becomes 2. Work status 3 preselects 2, and picking position 2
     * stores 3 again. Marital status 3 preselects 0.
     */
    protected void showChoiceDialog(String[] data, final int type) {
        int selectedIndex = 0;
        switch (type) {
            case 0: {
                if (userInfo.getGender() == GENDER_NO_CHOICE) {
                    selectedIndex = 0;
                } else {
                    selectedIndex = userInfo.getGender();
                }
                if (selectedIndex > 2 || selectedIndex < 0) {
                    selectedIndex = GENDER_NO_CHOICE;
                }
            }
            break;
            case 1: {
                if (userInfo.getWorkStatus() == 0) {
                    selectedIndex = WORK_NO_CHOICE;
                } else {
                    selectedIndex = userInfo.getWorkStatus() - 1;
                }
                if (selectedIndex > 7 || selectedIndex < 0) {
                    selectedIndex = WORK_NO_CHOICE;
                }
            }
            break;
            case 2: {
                if (userInfo.getMarried() == MARRY_NO_CHOICE) {
                    selectedIndex = 0;
                } else {
                    selectedIndex = userInfo.getMarried();
                }
                if (selectedIndex > 3 || selectedIndex < 0) {
                    selectedIndex = MARRY_NO_CHOICE;
                }
            }
            break;
            default:
                break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        builder.setSingleChoiceItems(data, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                switch (type) {
                    case 0: {
                        userInfo.setGender(position);
                        saveUserInfo();
                        EventLogger.onEvent(getLifecycleActivity(), "plug_change_userInfo", "修改性别");
                    }
                    break;
                    case 1: {
                        // Converts the zero-based list position back to the one-based stored work
                        // status.
                        userInfo.setWorkStatus(position + 1);
                        saveUserInfo();
                        EventLogger.onEvent(getLifecycleActivity(), "plug_change_userInfo", "修改工作状态");
                    }
                    break;
                    case 2: {
                        userInfo.setMarried(position);
                        saveUserInfo();
                        EventLogger.onEvent(getLifecycleActivity(), "plug_change_userInfo", "修改婚姻状态");
                        break;
                    }
                    default:
                        break;
                }
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the whole userInfo object, not just the changed field, and passes this fragment as the
     * listener, so a reply through UserInfoListener reaches onReceivedUserInFo.
     */
    protected void saveUserInfo() {
        userInfoController.modifiedUserInFo(getLifecycleActivity(), userInfo, this);
    }

    /**
     * The result arrives through onReceivedUserInFo on this fragment.
     */
    protected void fetchUserInfo() {
        userInfoController.getUserInFo(getLifecycleActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful phone-binding result is handled here. Every other combination,
        // including a cancelled phone request, is forwarded to avatarPicker, which handles camera
        // and gallery results.
        if (requestCode == REQUEST_PHOTO_MODIFIED && resultCode == Activity.RESULT_OK) {
                String phone = data.getStringExtra("ext_data");
                if (!TextUtils.isEmpty(phone)) {
                    userInfo.setPhone(phone);
                    // Sets the raw number on the row, not the masked form that onReceivedUserInFo
                    // uses.
                    phoneText.setText(phone);
                }
        } else {
            avatarPicker.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Broadcasts action type 3 with the current phone, restricted to this app's own package by
     * setPackage.
     */
    protected void sendPhoneBroadcast() {
        Intent intent = new Intent();
        intent.setAction("mmc.talvavan.login.action");
        intent.putExtra("talvavan_login_pkg", getLifecycleActivity().getPackageName());
        intent.putExtra("talvavan_login_type", 3);
        intent.putExtra("phone", userInfo.getPhone());
        intent.setPackage(getLifecycleActivity().getPackageName());
        getLifecycleActivity().sendBroadcast(intent);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The password and phone rows use this navigator and skip their action if it is null.
        modifyNavigator = LoginManager.getMsgHandler().getMsgClick();
        Bundle arg = getArguments();
        writeMode = arg.getBoolean("ext_data");
        initTitleBar(writeMode);
        initViews(view);
        // A cached user fills the screen immediately, before any network reply. In view mode the
        // server is always queried as well; in write mode only when nothing is cached.
        TalvavanUserInFo userInFo = LoginManager.getMsgHandler().getUserInFo();
        if (userInFo != null) {
            try {
                savedUserInfo = userInFo.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            onReceivedUserInFo(userInFo);
        }
        if (!writeMode) fetchUserInfo();
        if (writeMode && userInFo == null) {
            fetchUserInfo();
        }
    }

    /**
     * In write mode the title-bar back button goes through exitProfile's completeness check; in
     * view mode it just finishes.
     */
    protected void initTitleBar(boolean b) {
        if (b) {
            getLoginTitleBar().setTitle(R.string.talvavan_login_login_write_profile);
        } else {
            getLoginTitleBar().setTitle(R.string.talvavan_login_login_user_profile);
        }
        getLoginTitleBar().getLeftBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (writeMode) {
                    exitProfile();
                } else {
                    getLifecycleActivity().finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        avatarPicker = new AvatarPicker(getLifecycleActivity());
        avatarPicker.setFragment(this);
        avatarPicker.setiReceivedChangedImg(this);
        userInfoController = new LoginRequest();
    }

    @Override
    public void onReceivedUserInFo(TalvavanUserInFo userInFo) {
        if (userInFo != null) {
            userInfo = userInFo;
            if (writeMode && !profileBroadcastSent) {
                sendPhoneBroadcast();
                profileBroadcastSent = true;
            }
            //初始化view
            String icon = userInFo.getAvatar();
            if (!TextUtils.isEmpty(icon)) {
                ImageLoader.getInstance().loadUrlImageToRound(getLifecycleActivity(),
                        icon, iconImage, R.drawable.talvavan_login_user_img);
            }
            if (!TextUtils.isEmpty(userInFo.getNickName())) {
                nickTitle.setText(R.string.talvavan_profile_avatar_text2);
                nickNameText.setText(userInFo.getNickName());
            } else {
                if (writeMode) nickTitle.setText(getBitianSb(R.string.talvavan_profile_avatar_text2, "(必填)"));
                nickNameText.setText("点击填写昵称");
            }
            String phone = userInFo.getPhone();
            if (!LoginUtils.isPhoneNull(phone)) {
                // Masks the middle digits by keeping the first 3 and last 4 characters, so an
                // 11-digit number shows as 3 digits, XXXX, 4 digits. The number must have at least
                // 4 characters or substring throws.
                String saveNumber = phone.substring(0, 3) + "XXXX" + phone.substring(phone.length() - 4);
                phoneText.setText(saveNumber);

            } else {
                int layoutColor = getResources().getColor(R.color.talvavan_login_profile_content_color);
                phoneText.setTextColor(layoutColor);
                phoneText.setText(R.string.talvavan_login_hint_phone_9);
            }
            long birthday = userInFo.getBirthday();
            // The birthday is in seconds and is formatted with the stored timezone; 0 means unset.
            String ageFormat = LoginUtils.getFormatDate(birthday, userInFo.getTimezone());
            if (birthday != 0) {
                birthdayTitle.setText(R.string.talvavan_profile_avatar_text3);
                birthdayText.setText(ageFormat + hourUnit);
            } else {
                if (writeMode) birthdayTitle.setText(getBitianSb(R.string.talvavan_profile_avatar_text3, "(必选)"));
                birthdayText.setText("点击选择");
            }
            if (userInfo.getGender() == GENDER_NO_CHOICE) {
                if (writeMode) sexTitle.setText(getBitianSb(R.string.talvavan_profile_avatar_text4, "(必选)"));
                sexText.setText("点击选择");
            } else {
                int gender = userInfo.getGender();
                String[] dataList = getResources().getStringArray(R.array.talvavan_login_sex_array);
                // Values outside the sex array's bounds are treated as unset, the same as
                // GENDER_NO_CHOICE.
                if (gender >= 0 && gender < dataList.length) {
                    sexText.setText(dataList[gender]);
                } else {
                    if (writeMode) sexTitle.setText(getBitianSb(R.string.talvavan_profile_avatar_text4, "(必选)"));
                    sexText.setText("点击选择");
                }
            }
            if (userInFo.getWorkStatus() == WORK_NO_CHOICE) {
                workText.setText("点击选择");
            } else {
                int workStatus = userInFo.getWorkStatus();
                String[] dataList = getResources().getStringArray(R.array.talvavan_login_work_array);
                // Uses the one-based stored value, so only 1..length index the array at workStatus
                // - 1.
                if (workStatus > 0 && workStatus <= dataList.length) {
                    workText.setText(dataList[workStatus - 1]);
                } else {
                    workText.setText("点击选择");
                }
            }
            if (userInFo.getMarried() == MARRY_NO_CHOICE) {
                marryText.setText("点击选择");
            } else {
                int married = userInFo.getMarried();
                String[] dataList = getResources().getStringArray(R.array.talvavan_login_marry_array);
                if (married >= 0 && married < dataList.length) {
                    marryText.setText(dataList[married]);
                } else {
                    marryText.setText("点击选择");
                }
            }
            userInFo.getPasswordState();
        }
    }

    /**
     * 监听回退按钮
     *
     */
    @Override
    public boolean onBackPressed() {
        if (!writeMode) {
            getLifecycleActivity().finish();
            return true;
        }
        return exitProfile();
    }

    @Override
    public void onClick(View view) {
        // Every action below reads or edits userInfo, so taps are dropped until a profile has
        // loaded.
        if (userInfo == null) return;
        if (view == nickNameLayout) {
            showNickNameDialog();
        } else if (view == birthdayLayout) {
            // Anchors the date popup at the bottom centre of the activity's root view.
            birthdayPicker.showAtLocation(getLifecycleActivity().getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        } else if (view == sexLayout) {
            showChoiceDialog(getResources().getStringArray(R.array.talvavan_login_sex_array), 0);
        } else if (view == workLayout) {
            showChoiceDialog(getResources().getStringArray(R.array.talvavan_login_work_array), 1);
        } else if (view == marryLayout) {
            showChoiceDialog(getResources().getStringArray(R.array.talvavan_login_marry_array), 2);
        } else if (view == passwordLayout) {
            if (modifyNavigator != null) modifyNavigator.goModified(getLifecycleActivity());
        } else if (view == iconLayout) {
            avatarPicker.showAvatarDialog();
        } else if (view == quitButton) {
            // In write mode this button acts as save and exit through exitProfile; in view mode it
            // logs out and closes the screen.
            if (writeMode) {
                exitProfile();
            } else {
                EventLogger.onEvent(getLifecycleActivity(), "plug_login_exit");
                LoginManager.getMsgHandler().logout(getLifecycleActivity());
                getLifecycleActivity().finish();
            }
        } else if (view == phoneLayout) {
            // Without a phone number, the row opens the binding screen with
            // REQUEST_PHOTO_MODIFIED; with one, it opens the user center.
            if (LoginUtils.isPhoneNull(userInfo.getPhone())) {
                if (modifyNavigator != null) modifyNavigator.goPhoneModified(getLifecycleActivity(), true, REQUEST_PHOTO_MODIFIED);
                return;
            }
            //进入用户中心
            openUserCenter();
        } else if (view.getId() == R.id.talvavan_profile_logout_btn) {
            //进入用户中心
            openUserCenter();
        }
    }


    @Override
    public void onDateSet(LunarDateTimeView view, int type, int year, int month, int day, int hour, String tips) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, 0);
        long timeInSeconds = calendar.getTimeInMillis() / 1000;
        if (calendar.getTimeInMillis() - System.currentTimeMillis() > 0) {
            Toast.makeText(getLifecycleActivity(), "出生日期要早于当前日期哦", Toast.LENGTH_LONG).show();
        } else {
            userInfo.setBirthday(timeInSeconds);
            userInfo.setTimezone(LoginUtils.getTimezoneOffset());
            saveUserInfo();
        }
    }

    @Override
    public void onReceivedChangedImg(String s) {
        String phone = userInfo.getPhone();
        if (userInfo != null && !LoginUtils.isPhoneNull(phone)) {
            phone.startsWith("00");
        }
        userInfoController.showDialog(getLifecycleActivity());
        userInfoController.upUserImg(getLifecycleActivity(), new File(s), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                userInfoController.dismissDialog();
                Bitmap bitmap = BitmapFactory.decodeFile(s);
                if (bitmap != null) iconImage.setImageBitmap(bitmap);
                writeMode = true;
                // The refreshed profile is requested with an empty listener, so userInfo and the
                // rows are not updated from this reply.
                userInfoController.getUserInFo(getLifecycleActivity(), new LoginRequest.UserInfoListener() {
                    @Override
                    public void onReceivedUserInFo(TalvavanUserInFo userInFo) {
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                userInfoController.dismissDialog();
                ToastUtils.show(getLifecycleActivity(), com.lzy.okgo.g.b_2.getErrorInfo(response).getMsg());
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded because avatarPicker asks for camera or storage access
        // through this fragment.
        avatarPicker.getPermissionsUtils().dealResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the change broadcast only when a snapshot exists and differs from the final
        // profile, as judged by TalvavanUserInFo.equals.
        if (savedUserInfo != null && userInfo != null) {
            if (!savedUserInfo.equals(userInfo)) {
                sendLogoutBroadcast();
            }
        }
    }
}
