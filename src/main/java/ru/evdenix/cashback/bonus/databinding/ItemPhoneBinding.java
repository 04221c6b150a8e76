/*
 * Gives typed access to the item_phone layout: a LinearLayout root with ivSectionIcon and
 * tvPhoneSection. Callers either inflate a fresh tree or call bind on an existing one. Both paths
 * check the two IDs and fail fast with the missing one's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class ItemPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSectionIcon;

  @NonNull
  public final TextView tvPhoneSection;

  private ItemPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSectionIcon,
      @NonNull TextView tvPhoneSection) {
    this.rootView = rootView;
    this.ivSectionIcon = ivSectionIcon;
    this.tvPhoneSection = tvPhoneSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached, and root layout attributes that depend on a
    // container are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so it returns the inflated root rather than parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing one.
    int id;
    // Lookups run in declaration order. For a layout lacking only tvPhoneSection, the first check
    // passes and id becomes R.id.tvPhoneSection.
    missingId: {
      ImageView ivSectionIcon = ViewBindings.findChildViewById(rootView, R.id.ivSectionIcon);
      if (ivSectionIcon == null) {
        id = R.id.ivSectionIcon;
        break missingId;
      }

      TextView tvPhoneSection = ViewBindings.findChildViewById(rootView, R.id.tvPhoneSection);
      if (tvPhoneSection == null) {
        id = R.id.tvPhoneSection;
        break missingId;
      }

      return new ItemPhoneBinding((LinearLayout) rootView, ivSectionIcon, tvPhoneSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
