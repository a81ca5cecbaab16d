// Stand-in for the maker's login SDK (com.velviria.talvavan.login.http): a third-party sign-in result
// (platform and its user), passed between screens as a Serializable.
package com.velviria.talvavan.login.http;

import java.io.Serializable;

public class ThirdUserInFo implements Serializable {
    private String platform;
    private String openId;
    private String nickName;
    private String avatar;

    public String getPlatform() { return platform; }
    public String getOpenId() { return openId; }
    public String getNickName() { return nickName; }
    public String getAvatar() { return avatar; }
}
