/*
 * Gives typed access to a card layout whose root is a CardView holding one ImageView and five
 * TextViews. The same bind method serves two callers. One is this class's inflate path, which
 * passes a freshly inflated root. The other is HistoryGetMoneyGroupBinding.bind, which passes a
 * card found inside the group layout. All six children must be present for a binding to be
 * returned; the first absent one is named in a NullPointerException.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class HistoryGetMoneyChildBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivStatusPayoutChild;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountNum;

  @NonNull
  public final TextView tvCommissionPayout;

  @NonNull
  public final TextView tvStatusPayout;

  @NonNull
  public final TextView tvSumPayoutChild;

  private HistoryGetMoneyChildBinding(@NonNull CardView rootView,
      @NonNull ImageView ivStatusPayoutChild, @NonNull TextView tvAccountName,
      @NonNull TextView tvAccountNum, @NonNull TextView tvCommissionPayout,
      @NonNull TextView tvStatusPayout, @NonNull TextView tvSumPayoutChild) {
    this.rootView = rootView;
    this.ivStatusPayoutChild = ivStatusPayoutChild;
    this.tvAccountName = tvAccountName;
    this.tvAccountNum = tvAccountNum;
    this.tvCommissionPayout = tvCommissionPayout;
    this.tvStatusPayout = tvStatusPayout;
    this.tvSumPayoutChild = tvSumPayoutChild;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryGetMoneyChildBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, with no parent layout params, and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryGetMoneyChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true but parent is null, the inflater call succeeds and addView then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.history_get_money_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from HistoryGetMoneyGroupBinding.bind, rootView is the nested cvChildPayouts view,
   * not a separately inflated layout. The same rules then apply to it: it must contain all six ids
   * and must be a CardView.
   */
  @NonNull
  public static HistoryGetMoneyChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in the order ivStatusPayoutChild, tvAccountName, tvAccountNum,
    // tvCommissionPayout, tvStatusPayout, tvSumPayoutChild. With tvAccountNum and tvSumPayoutChild
    // both missing, the message names tvAccountNum.
    missingId: {
      id = R.id.ivStatusPayoutChild;
      ImageView ivStatusPayoutChild = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusPayoutChild == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAccountNum;
      TextView tvAccountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNum == null) {
        break missingId;
      }

      id = R.id.tvCommissionPayout;
      TextView tvCommissionPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionPayout == null) {
        break missingId;
      }

      id = R.id.tvStatusPayout;
      TextView tvStatusPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPayout == null) {
        break missingId;
      }

      id = R.id.tvSumPayoutChild;
      TextView tvSumPayoutChild = ViewBindings.findChildViewById(rootView, id);
      if (tvSumPayoutChild == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView. This applies equally to
      // the nested card passed in from the group binding.
      return new HistoryGetMoneyChildBinding((CardView) rootView, ivStatusPayoutChild, tvAccountName,
          tvAccountNum, tvCommissionPayout, tvStatusPayout, tvSumPayoutChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
