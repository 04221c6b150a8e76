/*
 * Binds item_support_shop, whose RelativeLayout root must contain a TextView with ID tvShopName.
 * bind checks that single view, and inflate feeds it a fresh tree.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class ItemSupportShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvShopName;

  private ItemSupportShopBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without container layout parameters, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the inflated RelativeLayout rather than parent, so the
    // later cast holds. Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_support_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportShopBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing one.
    int id;
    // With one view, the only failure path sets id to R.id.tvShopName before jumping to the throw.
    missingId: {
      TextView tvShopName = ViewBindings.findChildViewById(rootView, R.id.tvShopName);
      if (tvShopName == null) {
        id = R.id.tvShopName;
        break missingId;
      }

      return new ItemSupportShopBinding((RelativeLayout) rootView, tvShopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
