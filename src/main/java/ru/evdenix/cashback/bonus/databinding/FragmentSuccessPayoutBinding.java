/*
 * Gives typed access to a layout whose root is a CoordinatorLayout holding a Button and a
 * TextView. Both inflate paths funnel into bind. bind resolves each child by id and returns a
 * binding only when every one is found; otherwise it throws. Callers reach the views through the
 * public final fields and reach the top view through getRoot.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentSuccessPayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnGotoMain;

  @NonNull
  public final TextView textViewDescr2;

  private FragmentSuccessPayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnGotoMain, @NonNull TextView textViewDescr2) {
    this.rootView = rootView;
    this.btnGotoMain = btnGotoMain;
    this.textViewDescr2 = textViewDescr2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessPayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created without container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessPayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent fails at addView with a NullPointerException, not inside
    // the inflater.
    View root = inflater.inflate(R.layout.fragment_success_payout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessPayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // btnGotoMain is checked before textViewDescr2. If both are missing, only btnGotoMain's
    // resource name reaches the exception text.
    missingId: {
      id = R.id.btnGotoMain;
      Button btnGotoMain = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoMain == null) {
        break missingId;
      }

      id = R.id.textViewDescr2;
      TextView textViewDescr2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescr2 == null) {
        break missingId;
      }

      // A root of any other type than CoordinatorLayout makes this cast throw ClassCastException
      // after all lookups succeeded.
      return new FragmentSuccessPayoutBinding((CoordinatorLayout) rootView, btnGotoMain,
          textViewDescr2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
