// Stand-in for the maker's web page parameters (oms.mmc.web.WebIntentParams): a Parcelable bean of
// what a web page is opened with.
package oms.mmc.web;

import android.os.Parcel;
import android.os.Parcelable;

public class WebIntentParams implements Parcelable {

    private String url;
    private String title;
    private String appSpell;
    private String channel;
    private String productId;
    private String onlinePayVersion;
    private String nwVersion;
    private boolean isgm;
    private int payVersion;

    public WebIntentParams() {
    }

    protected WebIntentParams(Parcel in) {
        url = in.readString();
        title = in.readString();
        appSpell = in.readString();
        channel = in.readString();
        productId = in.readString();
        onlinePayVersion = in.readString();
        nwVersion = in.readString();
        isgm = in.readInt() != 0;
        payVersion = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(appSpell);
        dest.writeString(channel);
        dest.writeString(productId);
        dest.writeString(onlinePayVersion);
        dest.writeString(nwVersion);
        dest.writeInt(isgm ? 1 : 0);
        dest.writeInt(payVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebIntentParams> CREATOR = new Creator<WebIntentParams>() {
        @Override
        public WebIntentParams createFromParcel(Parcel in) {
            return new WebIntentParams(in);
        }

        @Override
        public WebIntentParams[] newArray(int size) {
            return new WebIntentParams[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppSpell() {
        return appSpell;
    }

    public void setAppSpell(String appSpell) {
        this.appSpell = appSpell;
    }

    public String getChannel() {
        return channel;
    }

    public String getProductId() {
        return productId;
    }

    public String getOnlinePayVersion() {
        return onlinePayVersion;
    }

    public String getNwVersion() {
        return nwVersion;
    }

    public boolean isgm() {
        return isgm;
    }

    public int getPayVersion() {
        return payVersion;
    }
}
