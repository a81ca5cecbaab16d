/*
 * Binds the five views of the lot-result item (the draw-again and detail texts, the lot number and
 * name, and the lot image) to typed fields. inflate adds the merged views straight into the given
 * parent and then calls bind on that parent, so the binding's root is the parent itself rather
 * than a view of its own. bind looks up each ID in turn and stops at the first one that is absent,
 * throwing with that ID's resource name.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import oms.mmc.ziwei.base.R;

/**
 * Holds the views of layout_yaoqian_item, a merge layout, so the parent it is inflated into is the
 * root. Field names keep the capitalisation of their IDs, as in LayoutYaoqianDetailBinding.
 */
public final class LayoutYaoqianItemBinding implements ViewBinding {
  /**
   * The parent passed to inflate or bind; getRoot returns it, so it may hold other views besides
   * these five.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView QianResultTvGetQianSelf;

  @NonNull
  public final TextView QianResultTvGoDetail;

  @NonNull
  public final TextView QianResultTvQianIndexName;

  @NonNull
  public final TextView QianResultTvQianName;

  @NonNull
  public final ImageView ivYaoqian;

  private LayoutYaoqianItemBinding(@NonNull View rootView, @NonNull TextView QianResultTvGetQianSelf,
      @NonNull TextView QianResultTvGoDetail, @NonNull TextView QianResultTvQianIndexName,
      @NonNull TextView QianResultTvQianName, @NonNull ImageView ivYaoqian) {
    this.rootView = rootView;
    this.QianResultTvGetQianSelf = QianResultTvGetQianSelf;
    this.QianResultTvGoDetail = QianResultTvGoDetail;
    this.QianResultTvQianIndexName = QianResultTvQianIndexName;
    this.QianResultTvQianName = QianResultTvQianName;
    this.ivYaoqian = ivYaoqian;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Always attaches: the merged views are added to parent, which becomes the root.
   */
  @NonNull
  public static LayoutYaoqianItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" on null, because a merge layout has no root of its
    // own and cannot be inflated without a parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_yaoqian_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutYaoqianItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed findViewById breaks out of this labelled block with id still set to the missing
    // view's ID, so the lines after the block report exactly that one; the order of lookups
    // decides which ID is named when several are missing.
    missingId: {
      id = R.id.QianResult_tvGetQianSelf;
      TextView QianResultTvGetQianSelf = rootView.findViewById(id);
      if (QianResultTvGetQianSelf == null) {
        break missingId;
      }

      id = R.id.QianResult_tvGoDetail;
      TextView QianResultTvGoDetail = rootView.findViewById(id);
      if (QianResultTvGoDetail == null) {
        break missingId;
      }

      id = R.id.QianResult_tvQianIndexName;
      TextView QianResultTvQianIndexName = rootView.findViewById(id);
      if (QianResultTvQianIndexName == null) {
        break missingId;
      }

      id = R.id.QianResult_tvQianName;
      TextView QianResultTvQianName = rootView.findViewById(id);
      if (QianResultTvQianName == null) {
        break missingId;
      }

      id = R.id.iv_yaoqian;
      ImageView ivYaoqian = rootView.findViewById(id);
      if (ivYaoqian == null) {
        break missingId;
      }

      return new LayoutYaoqianItemBinding(rootView, QianResultTvGetQianSelf, QianResultTvGoDetail,
          QianResultTvQianIndexName, QianResultTvQianName, ivYaoqian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
