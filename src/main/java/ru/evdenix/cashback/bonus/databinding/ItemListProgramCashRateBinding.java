/*
 * Gives typed access to the item_list_program_cash_rate layout, a LinearLayout holding a title
 * text view and a value text view. Inflation and binding are split: the inflate overloads only
 * build the tree and then call bind. Bind checks that both children exist before the immutable
 * instance is created, and throws otherwise.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class ItemListProgramCashRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCashRateTitle;

  @NonNull
  public final TextView tvCashRateValue;

  private ItemListProgramCashRateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCashRateTitle, @NonNull TextView tvCashRateValue) {
    this.rootView = rootView;
    this.tvCashRateTitle = tvCashRateTitle;
    this.tvCashRateValue = tvCashRateValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListProgramCashRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListProgramCashRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below when requested, and then
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.item_list_program_cash_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListProgramCashRateBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      // The title is checked before the value, so when both are missing only tvCashRateTitle
      // appears in the exception, because the first break ends the block.
      id = R.id.tvCashRateTitle;
      TextView tvCashRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRateTitle == null) {
        break missingId;
      }

      id = R.id.tvCashRateValue;
      TextView tvCashRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRateValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemListProgramCashRateBinding((LinearLayout) rootView, tvCashRateTitle,
          tvCashRateValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
