/*
 * Gives typed access to a layout whose root is a LinearLayout holding two TextViews. Inflation is
 * always completed through bind. bind looks up both children by id and returns a binding only if
 * both exist. Otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class ItemCheckingPayoutDataSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCheckingData;

  @NonNull
  public final TextView tvSectionName;

  private ItemCheckingPayoutDataSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCheckingData, @NonNull TextView tvSectionName) {
    this.rootView = rootView;
    this.tvCheckingData = tvCheckingData;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckingPayoutDataSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckingPayoutDataSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false and adding separately still lets parent shape the layout params. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_checking_payout_data_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckingPayoutDataSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // tvCheckingData is looked up first, so it is the one reported when both TextViews are
    // missing.
    missingId: {
      id = R.id.tvCheckingData;
      TextView tvCheckingData = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckingData == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new ItemCheckingPayoutDataSectionBinding((LinearLayout) rootView, tvCheckingData,
          tvSectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
