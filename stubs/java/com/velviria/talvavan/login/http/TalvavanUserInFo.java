// Stand-in for the maker's login SDK (com.velviria.talvavan.login.http): the signed-in user's profile,
// read with Gson from the account server's "user" JSON.
package com.velviria.talvavan.login.http;

import java.util.Objects;

public class TalvavanUserInFo implements Cloneable {
    private String userId;
    private String userCenterId;
    private String account;
    private String phone;
    private String email;
    private String nickName;
    private String avatar;
    private String area;
    /** Seconds since the epoch; 0 means not set. */
    private long birthday;
    /** Hours from UTC of the birthday (LoginUtils.getTimezoneOffset()). */
    private int timezone;
    /** 0 female, 1 male, 2 not chosen. */
    private int gender = 2;
    /** 0 not chosen, else list index + 1. */
    private int workStatus;
    /** 3 not chosen, else list index. */
    private int married = 3;
    /** 1 when the account has a password. */
    private int passwordState;
    private int score;
    private boolean vip;
    private String vipStartDate;
    private String vipEndDate;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserCenterId() { return userCenterId; }
    public String getAccount() { return account; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getArea() { return area; }
    public long getBirthday() { return birthday; }
    public void setBirthday(long birthday) { this.birthday = birthday; }
    public int getTimezone() { return timezone; }
    public void setTimezone(int timezone) { this.timezone = timezone; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getWorkStatus() { return workStatus; }
    public void setWorkStatus(int workStatus) { this.workStatus = workStatus; }
    public int getMarried() { return married; }
    public void setMarried(int married) { this.married = married; }
    public int getPasswordState() { return passwordState; }
    public int getScore() { return score; }
    public boolean isVip() { return vip; }
    public String getVipStartDate() { return vipStartDate; }
    public String getVipEndDate() { return vipEndDate; }

    @Override
    public TalvavanUserInFo clone() throws CloneNotSupportedException {
        return (TalvavanUserInFo) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TalvavanUserInFo)) return false;
        TalvavanUserInFo u = (TalvavanUserInFo) o;
        return birthday == u.birthday && timezone == u.timezone && gender == u.gender
                && workStatus == u.workStatus && married == u.married && passwordState == u.passwordState
                && score == u.score && vip == u.vip
                && Objects.equals(userId, u.userId) && Objects.equals(userCenterId, u.userCenterId)
                && Objects.equals(account, u.account) && Objects.equals(phone, u.phone)
                && Objects.equals(email, u.email) && Objects.equals(nickName, u.nickName)
                && Objects.equals(avatar, u.avatar) && Objects.equals(area, u.area)
                && Objects.equals(vipStartDate, u.vipStartDate) && Objects.equals(vipEndDate, u.vipEndDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, phone, email, nickName, avatar, birthday, gender, workStatus, married);
    }
}
