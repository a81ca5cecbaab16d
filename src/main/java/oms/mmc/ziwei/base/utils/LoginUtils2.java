/*
 * Validates Chinese-style names and runs the account side effects of login and logout.
 * checkNameChese strips a fixed set of ASCII and full-width punctuation, then accepts the rest
 * only if at least two characters remain and each lies in a CJK-related Unicode block;
 * setLoginData and setLoginOutData each act only in one login state reported by the LoginManager.
 */
package oms.mmc.ziwei.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.pay.http.CouponApi;
import com.velviria.talvavan.login.core.LoginManager;
import com.velviria.talvavan.plugin.talvavan_database.store.dao.UserDataDao;
import com.velviria.talvavan.plugin.talvavan_database.store.dao.UserRecordDao;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginUtils2 {

    /**
     * Punctuation and full-width blocks count too, so such characters that the regex does not
     * strip still pass.
     */
    private static boolean isCjkChar(char input) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(input);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    public static boolean checkNameChese(String content) {
        String regEx = "[?,-.。；，;'\\[\\]{}~!@#$%^&*()_+|\\-\\\\~！@#￥%……&*（）——+|、]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(content);
        String result = matcher.replaceAll("").trim();

        char[] ch = result.toCharArray();
        // Checked after stripping and trimming: "张!" becomes "张" and fails, while inner spaces
        // survive trim and then fail the block test.
        if (result.length() < 2) {
            return false;
        }
        for (int i = 0; i < result.length(); i++) {
            if (!isCjkChar(ch[i])) {
                return false;
            }
        }
        return true;
    }

    public static void setLoginData(Context context, LoginManager loginManager) {
        if (loginManager.isLogin()) {
            // Sends the user id under the BindAccount tag; the response is not used.
            CouponApi.reqBindAccount(context, "BindAccount", loginManager.getUserId(), jsonObject -> {

            });
        }
    }

    public static void setLoginOutData(Context context, LoginManager loginManager) {
        if (!loginManager.isLogin()) {
            // Sets the coupon flag, logs out through the message handler, then deletes all rows in
            // both user tables.
            SharedPreferences share = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putBoolean("shouldShowCoupon", true);
            editor.apply();
            LoginManager.getMsgHandler().logout(context);
            //清空数据库用户记录
            UserRecordDao.getInstance(context).deleteAll();
            UserDataDao.getInstance(context).deleteAll();
        }
    }
}
