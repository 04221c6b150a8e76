/*
 * Binds the fragment_dialog_support_shop layout, whose LinearLayout root holds a progress bar, a
 * recycler view, a toolbar and an info text. Both inflate overloads end in bind, which checks the
 * four ids in field order and stops at the first one not found. When all four are found it returns
 * a binding with every field non-null. When one is missing it throws a NullPointerException whose
 * message carries that view's resource name.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentDialogSupportShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbSupportShops;

  @NonNull
  public final RecyclerView rvSupportShops;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSupportShopsInfo;

  /**
   * Private: only bind creates instances, after every lookup has succeeded.
   */
  private FragmentDialogSupportShopBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbSupportShops, @NonNull RecyclerView rvSupportShops,
      @NonNull Toolbar toolbar, @NonNull TextView tvSupportShopsInfo) {
    this.rootView = rootView;
    this.pbSupportShops = pbSupportShops;
    this.rvSupportShops = rvSupportShops;
    this.toolbar = toolbar;
    this.tvSupportShopsInfo = tvSupportShopsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSupportShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSupportShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; the optional addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_support_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSupportShopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.pbSupportShops;
      ProgressBar pbSupportShops = ViewBindings.findChildViewById(rootView, id);
      if (pbSupportShops == null) {
        break missingId;
      }

      id = R.id.rvSupportShops;
      RecyclerView rvSupportShops = ViewBindings.findChildViewById(rootView, id);
      if (rvSupportShops == null) {
        break missingId;
      }

      // Other layouts use the same toolbar id, but this lookup only searches under this rootView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSupportShopsInfo;
      TextView tvSupportShopsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportShopsInfo == null) {
        break missingId;
      }

      return new FragmentDialogSupportShopBinding((LinearLayout) rootView, pbSupportShops,
          rvSupportShops, toolbar, tvSupportShopsInfo);
    }
    // Example: a layout with every view except tvSupportShopsInfo passes three checks and lands
    // here with id set to R.id.tvSupportShopsInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
