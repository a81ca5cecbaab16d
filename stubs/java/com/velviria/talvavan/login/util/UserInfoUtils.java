// Stand-in for the maker's login SDK (com.velviria.talvavan.login.util): another name of the profile
// check; it hands on to common.LoginUtils.
package com.velviria.talvavan.login.util;

import com.velviria.talvavan.login.common.LoginUtils;
import com.velviria.talvavan.login.http.TalvavanUserInFo;

public class UserInfoUtils {

    public static boolean needComplete(TalvavanUserInFo user) {
        return LoginUtils.needComplete(user);
    }
}
