// Stand-in for the maker's login SDK (com.velviria.talvavan.login.ui): the host activity of the
// account screens. The extra "ext_page" names the screen; the other extras become its arguments.
package com.velviria.talvavan.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velviria.talvavan.login.base.BaseLoginFragment;
import com.velviria.talvavan.login.fragment.BindEmailFragment;
import com.velviria.talvavan.login.fragment.BingPhoneFragment;
import com.velviria.talvavan.login.fragment.EmailForgetFragment;
import com.velviria.talvavan.login.fragment.ForgetFragment;
import com.velviria.talvavan.login.fragment.ImgCropFragment;
import com.velviria.talvavan.login.fragment.LoginFragment;
import com.velviria.talvavan.login.fragment.ModifiedFragment;
import com.velviria.talvavan.login.fragment.PhoneFragment;
import com.velviria.talvavan.login.fragment.PrivacyFragment;
import com.velviria.talvavan.login.fragment.ProfileFragment;
import com.velviria.talvavan.login.fragment.QuickLoginFragment;
import com.velviria.talvavan.login.fragment.RegisterFragment;
import com.velviria.talvavan.login.fragment.SendErrorFragment;
import com.velviria.talvavan.login.fragment.UserCenterFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LoginDisplayActivity extends AppCompatActivity {
    public static final String EXT_PAGE = "ext_page";
    public static final String PAGE_LOGIN = "login";
    public static final String PAGE_QUICK_LOGIN = "quick_login";
    public static final String PAGE_REGISTER = "register";
    public static final String PAGE_FORGET = "forget";
    public static final String PAGE_EMAIL_FORGET = "email_forget";
    public static final String PAGE_MODIFIED = "modified";
    public static final String PAGE_PHONE = "phone";
    public static final String PAGE_BIND_PHONE = "bind_phone";
    public static final String PAGE_BIND_EMAIL = "bind_email";
    public static final String PAGE_PROFILE = "profile";
    public static final String PAGE_CROP = "crop";
    public static final String PAGE_USER_CENTER = "user_center";
    public static final String PAGE_SEND_ERROR = "send_error";
    public static final String PAGE_PRIVACY = "privacy";

    private static final List<WeakReference<LoginDisplayActivity>> OPEN = new ArrayList<>();

    public static Intent newIntent(Context context, String page, Bundle args) {
        Intent intent = new Intent(context, LoginDisplayActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        intent.putExtra(EXT_PAGE, page);
        return intent;
    }

    public static void start(Context context, String page, Bundle args) {
        Intent intent = newIntent(context, page, args);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, String page, Bundle args, int requestCode) {
        activity.startActivityForResult(newIntent(activity, page, args), requestCode);
    }

    /** Closes every account screen (after a login). */
    public static void finishAll() {
        for (WeakReference<LoginDisplayActivity> ref : new ArrayList<>(OPEN)) {
            LoginDisplayActivity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private static Fragment createFragment(String page) {
        if (page == null) {
            return new LoginFragment();
        }
        switch (page) {
            case PAGE_QUICK_LOGIN: return new QuickLoginFragment();
            case PAGE_REGISTER: return new RegisterFragment();
            case PAGE_FORGET: return new ForgetFragment();
            case PAGE_EMAIL_FORGET: return new EmailForgetFragment();
            case PAGE_MODIFIED: return new ModifiedFragment();
            case PAGE_PHONE: return new PhoneFragment();
            case PAGE_BIND_PHONE: return new BingPhoneFragment();
            case PAGE_BIND_EMAIL: return new BindEmailFragment();
            case PAGE_PROFILE: return new ProfileFragment();
            case PAGE_CROP: return new ImgCropFragment();
            case PAGE_USER_CENTER: return new UserCenterFragment();
            case PAGE_SEND_ERROR: return new SendErrorFragment();
            case PAGE_PRIVACY: return new PrivacyFragment();
            default: return new LoginFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OPEN.add(new WeakReference<>(this));
        if (savedInstanceState == null) {
            Fragment fragment = createFragment(getIntent().getStringExtra(EXT_PAGE));
            Bundle args = getIntent().getExtras();
            fragment.setArguments(args != null ? new Bundle(args) : new Bundle());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    private Fragment current() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = current();
        if (fragment instanceof BaseLoginFragment && ((BaseLoginFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Fragment fragment = current();
        if (fragment instanceof BaseLoginFragment) {
            ((BaseLoginFragment) fragment).onRestart();
        }
    }

    // The screens start pages and ask for permissions through this activity; the answers go to the screen.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = current();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = current();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            LoginDisplayActivity activity = OPEN.get(i).get();
            if (activity == null || activity == this) {
                OPEN.remove(i);
            }
        }
    }
}
