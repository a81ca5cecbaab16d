/*
 * ARouter provider that gives other modules the user profile fragment, the profile list page, a
 * login broadcast hook and an add dialog.
 */
package oms.mmc.ziwei.service.userprofile;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lxj.xpopup.core.CenterPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface UserProfileService extends IProvider {

    Fragment getUserProfileFragment();

    void openUserProfieListPage(Activity activity, int requestCode);

    void registerLoginBroadcastCallback(Fragment fragment, int requestCode);

    /**
     * callback is a Kotlin function that takes a Boolean and returns Unit, so Kotlin callers can
     * pass a lambda.
     */
    CenterPopupView getAddDialog(FragmentActivity activity, Function1<? super Boolean, Unit> callback);
}
