package oms.mmc.pay;

/**
 * Addresses of the pay page's server calls (release addresses; there is no test switch).
 */
public class PayConfig {

    private static final String HOST = "https://api.example/mmcpay";

    public static boolean isTestUrl() {
        return false;
    }

    public static String getGoodInfoUrl() {
        return HOST + "/goods/info";
    }

    public static String getOnlineGoodInfoUrl() {
        return HOST + "/goods/online_info";
    }

    public static String getCheckOrderUrl(boolean isWxPayV3) {
        return HOST + (isWxPayV3 ? "/order/check_v3" : "/order/check");
    }

    public static String getPrizeOverUrl() {
        return HOST + "/prize/consume";
    }

    public static String getAppKey() {
        return "";
    }
}
