// Test hook and store behind the Google Play Billing stand-in (com.android.billingclient.api):
// a fixed price table for the SKUs the app names, and the purchases owned on this device.
// Every purchase flow is cancelled unless a test called setNextPurchaseForTests(sku).
package standin.billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BillingStandIn {
    private static final String CURRENCY = "USD";

    /** sku -> {type, price in micros} */
    private static final Map<String, Object[]> PRICES = new LinkedHashMap<>();

    static {
        inapp("mingpan_all", 9_990_000L);
        inapp("liunian_yuncheng", 4_990_000L);
        inapp("mingpan_all_liunian_yuncheng", 12_990_000L);
        inapp("mingpan_hunyin_ganqing", 2_990_000L);
        inapp("mingpan_hunyin_caiyun", 2_990_000L);
        inapp("mingpan_hunyin_shiye", 2_990_000L);
        inapp("mingpan_hunyin_jiankang", 2_990_000L);
        inapp("mingpan_hunyin_dashizengyan", 2_990_000L);
        inapp("ziwei_hepan", 4_990_000L);
        inapp("huangdaxian_lingqian", 990_000L);
        inapp("ziwei_classroom", 19_990_000L);
        PRICES.put("ziwei_dingyue", new Object[]{BillingClient.SkuType.SUBS, 9_990_000L});
    }

    private static final Set<String> nextPurchases = new HashSet<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static Handler mainHandler;

    private BillingStandIn() {
    }

    private static void inapp(String sku, long micros) {
        PRICES.put(sku, new Object[]{BillingClient.SkuType.INAPP, micros});
    }

    /** For tests only: the next purchase flow for this SKU succeeds (instead of being cancelled). */
    public static synchronized void setNextPurchaseForTests(String sku) {
        nextPurchases.add(sku);
    }

    /** For tests only: forgets pending test purchases and every owned purchase. */
    public static synchronized void resetForTests() {
        nextPurchases.clear();
        owned.clear();
    }

    public static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /** The details of a SKU the table knows with that type, else null. */
    public static synchronized SkuDetails skuDetails(String sku, String type) {
        Object[] entry = PRICES.get(sku);
        if (entry == null || (type != null && !type.equals(entry[0]))) {
            return null;
        }
        long micros = (Long) entry[1];
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", entry[0]);
            json.put("price", String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000d));
            json.put("price_amount_micros", micros);
            json.put("price_currency_code", CURRENCY);
            json.put("title", sku);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The purchase a flow ends with: one only if a test asked for this SKU, else null (cancelled). */
    public static synchronized Purchase completeFlow(SkuDetails details, String accountId, String profileId) {
        if (!nextPurchases.remove(details.getSku())) {
            return null;
        }
        boolean subs = BillingClient.SkuType.SUBS.equals(details.getType());
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.0000-" + UUID.randomUUID().toString().substring(0, 8));
            json.put("packageName", "standin");
            json.put("productId", details.getSku());
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", "token-" + UUID.randomUUID());
            json.put("acknowledged", false);
            json.put("autoRenewing", subs);
            if (accountId != null) {
                json.put("obfuscatedAccountId", accountId);
            }
            if (profileId != null) {
                json.put("obfuscatedProfileId", profileId);
            }
            json.put("type", details.getType());
            Purchase purchase = new Purchase(json.toString(), "");
            owned.add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized List<Purchase> ownedPurchases(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : owned) {
            if (type == null || type.equals(typeOf(p))) {
                list.add(p);
            }
        }
        return list;
    }

    public static synchronized boolean consume(String token) {
        for (Iterator<Purchase> it = owned.iterator(); it.hasNext(); ) {
            if (it.next().getPurchaseToken().equals(token)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public static synchronized boolean acknowledge(String token) {
        for (int i = 0; i < owned.size(); i++) {
            Purchase p = owned.get(i);
            if (p.getPurchaseToken().equals(token)) {
                try {
                    JSONObject json = new JSONObject(p.getOriginalJson());
                    json.put("acknowledged", true);
                    owned.set(i, new Purchase(json.toString(), p.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    private static String typeOf(Purchase purchase) {
        try {
            return new JSONObject(purchase.getOriginalJson()).optString("type");
        } catch (JSONException e) {
            return "";
        }
    }
}
