/*
 * Gives typed access to a card layout whose root is a CardView. The card holds three ImageViews, a
 * LinearLayout, two TextViews and a nested card bound through HistoryGetMoneyChildBinding.
 * Inflation always ends in bind, which resolves the group's own children in order. It delegates
 * the nested card to the child binding's bind, so a missing view anywhere in either layout aborts
 * the whole binding. The nested binding is exposed as a field, so callers reach the inner views as
 * cvChildPayouts.tvAccountName and so on.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class HistoryGetMoneyGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnArrowExpanderDownPayout;

  /**
   * Holds the child binding rather than a view; its getRoot() is the CardView found under the
   * cvChildPayouts id.
   */
  @NonNull
  public final HistoryGetMoneyChildBinding cvChildPayouts;

  @NonNull
  public final ImageView ivIconPayout;

  @NonNull
  public final ImageView ivStatusPayout;

  @NonNull
  public final LinearLayout llDynamicCardPayouts;

  @NonNull
  public final TextView tvDatePayout;

  @NonNull
  public final TextView tvSumPayout;

  private HistoryGetMoneyGroupBinding(@NonNull CardView rootView,
      @NonNull ImageView btnArrowExpanderDownPayout,
      @NonNull HistoryGetMoneyChildBinding cvChildPayouts, @NonNull ImageView ivIconPayout,
      @NonNull ImageView ivStatusPayout, @NonNull LinearLayout llDynamicCardPayouts,
      @NonNull TextView tvDatePayout, @NonNull TextView tvSumPayout) {
    this.rootView = rootView;
    this.btnArrowExpanderDownPayout = btnArrowExpanderDownPayout;
    this.cvChildPayouts = cvChildPayouts;
    this.ivIconPayout = ivIconPayout;
    this.ivStatusPayout = ivStatusPayout;
    this.llDynamicCardPayouts = llDynamicCardPayouts;
    this.tvDatePayout = tvDatePayout;
    this.tvSumPayout = tvSumPayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryGetMoneyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without container layout params; the caller is responsible for
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryGetMoneyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent together with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.history_get_money_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryGetMoneyGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Group lookups go btnArrowExpanderDownPayout, cvChildPayouts, ivIconPayout, ivStatusPayout,
    // llDynamicCardPayouts, tvDatePayout, tvSumPayout. Only the first absent id ends up in the
    // message.
    missingId: {
      id = R.id.btnArrowExpanderDownPayout;
      ImageView btnArrowExpanderDownPayout = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowExpanderDownPayout == null) {
        break missingId;
      }

      id = R.id.cvChildPayouts;
      // Fetched as a plain View because its typed handling is left to the child binding's bind.
      View cvChildPayouts = ViewBindings.findChildViewById(rootView, id);
      if (cvChildPayouts == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException before the remaining group ids are
      // checked. For example, if tvAccountName is missing inside the nested card and tvSumPayout
      // is missing from the group, the reported name is tvAccountName. It also throws
      // ClassCastException if the nested view is not a CardView.
      HistoryGetMoneyChildBinding binding_cvChildPayouts = HistoryGetMoneyChildBinding.bind(cvChildPayouts);

      id = R.id.ivIconPayout;
      ImageView ivIconPayout = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPayout == null) {
        break missingId;
      }

      id = R.id.ivStatusPayout;
      ImageView ivStatusPayout = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusPayout == null) {
        break missingId;
      }

      id = R.id.llDynamicCardPayouts;
      LinearLayout llDynamicCardPayouts = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicCardPayouts == null) {
        break missingId;
      }

      id = R.id.tvDatePayout;
      TextView tvDatePayout = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePayout == null) {
        break missingId;
      }

      id = R.id.tvSumPayout;
      TextView tvSumPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSumPayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the group root is not a CardView.
      return new HistoryGetMoneyGroupBinding((CardView) rootView, btnArrowExpanderDownPayout,
          binding_cvChildPayouts, ivIconPayout, ivStatusPayout, llDynamicCardPayouts, tvDatePayout,
          tvSumPayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
