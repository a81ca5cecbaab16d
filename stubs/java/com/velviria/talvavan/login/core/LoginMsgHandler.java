// Stand-in for the maker's login SDK (com.velviria.talvavan.login.core): the older name of the login
// handler; it hands on to LoginManager.getMsgHandler().
package com.velviria.talvavan.login.core;

public final class LoginMsgHandler {
    private LoginMsgHandler() {
    }

    public static LoginManager getMsgHandler() {
        return LoginManager.getMsgHandler();
    }
}
