/*
 * Inflates or wraps fragment_checking_payout_data and keeps typed references to its list, its two
 * buttons and its toolbar. Every path ends in bind, which resolves the children in a fixed order
 * and throws on the first one it cannot find. A returned binding therefore has all four fields
 * set, and none of them can be reassigned.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

/**
 * Binds fragment_checking_payout_data: the list of payout data to check and the apply and cancel
 * buttons.
 */
public final class FragmentCheckingPayoutDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyData;

  /**
   * Both buttons share the Button type and are told apart only by their ids in bind.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RecyclerView rvCheckingPayoutData;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCheckingPayoutDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyData, @NonNull Button btnCancel,
      @NonNull RecyclerView rvCheckingPayoutData, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnApplyData = btnApplyData;
    this.btnCancel = btnCancel;
    this.rvCheckingPayoutData = rvCheckingPayoutData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckingPayoutDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckingPayoutDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would make it return the parent. Passing false keeps root as the
    // layout's own view, and the optional addView below attaches it to a parent that must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_checking_payout_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckingPayoutDataBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // id tracks the current lookup. For example, if btnCancel is absent, the break leaves
    // R.id.btnCancel in id and the list and toolbar are never looked up.
    missingId: {
      id = R.id.btnApplyData;
      Button btnApplyData = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyData == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rvCheckingPayoutData;
      RecyclerView rvCheckingPayoutData = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckingPayoutData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragmentCheckingPayoutDataBinding((LinearLayout) rootView, btnApplyData, btnCancel,
          rvCheckingPayoutData, toolbar);
    }
    // The int id is turned into its resource name, so the message reads "<package>:id/btnCancel"
    // in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
