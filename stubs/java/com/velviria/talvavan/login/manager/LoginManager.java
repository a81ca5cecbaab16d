// Stand-in for the maker's login SDK: manager.LoginManager, another name of core.LoginManager; it hands on to it.
package com.velviria.talvavan.login.manager;

public final class LoginManager {
    private LoginManager() {
    }

    public static com.velviria.talvavan.login.core.LoginManager getMsgHandler() {
        return com.velviria.talvavan.login.core.LoginManager.getMsgHandler();
    }
}
