/*
 * Renders CouponModel rows for a ListView. setData copies a new list into the adapter's own list
 * and notifies the view. getView reuses recycled rows through a ViewHolder kept in the view's tag.
 * It formats each row's saving by coupon type, using the DecimalFormat and currency symbol given
 * by the owning fragment.
 */
package com.talvavan.pay.coupon;

import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvavan.pay.R;
import com.talvavan.pay.SpanBuilder;
import com.talvavan.pay.model.CouponModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 优惠列表的适配器
 */
public class CouponAdapter extends BaseAdapter {

    /**
     * This is the same DecimalFormat instance the fragment uses, so rows and toasts format numbers
     * alike.
     */
    DecimalFormat priceFormat;
    /**
     * The adapter owns this list. setData copies entries in, so later changes to the caller's list
     * do not reach the adapter until setData is called again.
     */
    private List<CouponModel> data;
    private String currencySymbol;

    public CouponAdapter(DecimalFormat priceFormat,String currencySymbol) {
        this.priceFormat = priceFormat;
        this.currencySymbol = currencySymbol;
        data = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CouponModel getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Inflating against the parent with attach false applies the parent's layout params
        // without adding the view twice. Views are looked up once and then cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pay_coupon_list_item,
                    viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.sale = (TextView) convertView.findViewById(R.id.pay_coupon_list_item_sale);
            viewHolder.name = (TextView) convertView.findViewById(R.id.pay_coupon_list_item_text);
            viewHolder.limit = (TextView) convertView.findViewById(R.id.pay_coupon_list_item_limit);
            viewHolder.date = (TextView) convertView.findViewById(R.id.pay_coupon_list_item_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CouponModel value = getItem(i);
        String type = value.getType();
        if ("random".equals(type)) {
            // The displayed saving is capped at the maximum. For example, save 15 and max 10 shows
            // "10" followed by the symbol, with the number at double size.
            float sale = Math.min(value.getSave(), value.getMaxSave());

            SpanBuilder spanBuilder = new SpanBuilder()
                    .append(priceFormat.format(sale), new RelativeSizeSpan(2f))
                    .append(currencySymbol);
            viewHolder.sale.setText(spanBuilder);
        } else if ("discount".equals(type)) {
            float discount;
            // A zero discount shows the free label instead of a number.
            if (value.getDiscount() == 0) {
                discount = 0;
                SpanBuilder spanBuilder = new SpanBuilder()
                        .append(viewGroup.getContext().getString(R.string.pay_coupon_free),new RelativeSizeSpan(2F) );
                viewHolder.sale.setText(spanBuilder);
            } else {
                if (value.getDiscount() == 0) {
                    discount = 0;
                } else {
                    // The discount value is divided by 10 for display, so 85 shows as "8.5折". The
                    // fragment divides the same value by 100 to get the price factor.
                    discount = value.getDiscount() / 10F;
                }
                String format = priceFormat.format(discount);
                SpanBuilder spanBuilder = new SpanBuilder()
                        .append(format, new RelativeSizeSpan(2F))
                        .append("折");
                viewHolder.sale.setText(spanBuilder);
            }
        } else if ("save".equals(type)) {
            float sale = Math.min(value.getSave(), value.getMaxSave());
            SpanBuilder spanBuilder = new SpanBuilder()
                    .append(priceFormat.format(sale), new RelativeSizeSpan(2f))
                    .append(currencySymbol);
            viewHolder.sale.setText(spanBuilder);
        } else {
            // Any unknown type clears the text, so a recycled row does not keep the saving from a
            // coupon shown earlier.
            viewHolder.sale.setText("");
        }

        viewHolder.name.setText(value.getName());

        CouponModel.ScopeModel scope = value.getScope();
        // Shows the minimum spend. With "$" and an amount of 100 this reads "满 $100 可用".
        String string = String.format("满 %1$s%2$s 可用", currencySymbol, priceFormat.format(scope.getAmount()));
        viewHolder.limit.setText(string);

        String limit = viewGroup.getContext().getString(R.string.pay_coupon_limit);
        // Splits the expiry on single spaces. Only when there are exactly two parts is the first
        // part (the date) shown, after the limit label. Otherwise the row hides the date.
        String[] split = value.getExpiredAt().split("[ ]");
        if (split.length == 2) {
            viewHolder.date.setVisibility(View.VISIBLE);
            viewHolder.date.setText(String.format("%s%s", limit, split[0]));
        } else {
            viewHolder.date.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setData(List<CouponModel> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        public TextView sale;
        public TextView name;
        public TextView limit;
        public TextView date;

    }
}
