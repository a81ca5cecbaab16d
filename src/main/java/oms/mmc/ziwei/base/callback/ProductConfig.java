package oms.mmc.ziwei.base.callback;

import com.velviria.talvavan.login.core.LoginManager;

/**
 * The product the web pages and their payments are made for.
 */
public class ProductConfig {

    /** The app id every request and order of this app carries (as in SdkInitializer). */
    private static final String PRODUCT_ID = "10286";

    public static String getProductId() {
        return PRODUCT_ID;
    }

    /** The signed-in user's id, or an empty value when nobody is signed in. */
    public static String getUserId() {
        return LoginManager.getMsgHandler().getUserId();
    }
}
