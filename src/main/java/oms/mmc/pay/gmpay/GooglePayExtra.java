/*
 * Carries a product id, service id, order id and service content between components, either as a
 * Parcelable or as a JSON string. writeToParcel and the Parcel constructor use the same field
 * order, so changing one means changing the other. toString writes JSON keyed by the KEY_
 * constants, and parseData reads that JSON back.
 */
package oms.mmc.pay.gmpay;

import android.os.Parcel;
import android.os.Parcelable;

import oms.mmc.pay.MMCPayController;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayExtra implements Parcelable {

    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_SERVICE_CONTENT_ID = "serviceContent";
    public static final String KEY_SERVICE_ID = "serviceId";
    public static final String KEY_PRODUCT_ID = "productId";

    private String productId;
    private String serviceId;
    private String orderId;

    private MMCPayController.ServiceContent serviceContent;

    public static final Creator<GooglePayExtra> CREATOR = new Creator<GooglePayExtra>() {
        @Override
        public GooglePayExtra createFromParcel(Parcel source) {
            return new GooglePayExtra(source);
        }

        @Override
        public GooglePayExtra[] newArray(int size) {
            return new GooglePayExtra[size];
        }
    };

    public GooglePayExtra() {
    }

    protected GooglePayExtra(Parcel in) {
        productId = in.readString();
        serviceId = in.readString();
        orderId = in.readString();
        // Read last with its own class loader, matching the writeParcelable call that ends
        // writeToParcel.
        serviceContent = in.readParcelable(MMCPayController.ServiceContent.class.
                getClassLoader());
    }

    public GooglePayExtra(String productId, String serviceId, String orderId,
                          MMCPayController.ServiceContent serviceContent) {
        this.productId = productId;
        this.serviceId = serviceId;
        this.orderId = orderId;
        this.serviceContent = serviceContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(serviceId);
        dest.writeString(orderId);
        dest.writeParcelable(serviceContent, flags);
    }

    /**
     * org.json's put with a null value removes the key, so a null field or a missing
     * serviceContent leaves its key out of the output. The JSONException is ignored because these
     * puts take only non-null string names and string or null values.
     */
    private String getStringData(){
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_PRODUCT_ID, productId);
            object.put(KEY_SERVICE_ID, serviceId);
            object.put(KEY_ORDER_ID, orderId);
            object.put(KEY_SERVICE_CONTENT_ID,
                    serviceContent == null ? null : serviceContent.getContentString());
        } catch (JSONException ignored) {

        }
        return object.toString();
    }

    /**
     * Every key is read with getString, so malformed JSON or any missing key returns null instead
     * of throwing; for example, JSON written when serviceContent was null parses to null.
     */
    public static GooglePayExtra parseData(String data){
        try {
            JSONObject object = new JSONObject(data);
            GooglePayExtra extra = new GooglePayExtra();
            extra.setProductId(object.getString(KEY_PRODUCT_ID));
            extra.setServiceId(object.getString(KEY_SERVICE_ID));
            extra.setOrderId(object.getString(KEY_ORDER_ID));
            extra.setServiceContent(MMCPayController.ServiceContent
                    .parseServiceContent(object.getString(KEY_SERVICE_CONTENT_ID)));
            return extra;
        } catch (JSONException ignored) {
            return null;
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public MMCPayController.ServiceContent getServiceContent() {
        return serviceContent;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setServiceContent(MMCPayController.ServiceContent serviceContent) {
        this.serviceContent = serviceContent;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Returns the JSON form that parseData accepts, not a debug description.
     */
    @Override
    public String toString() {
        return getStringData();
    }
}
