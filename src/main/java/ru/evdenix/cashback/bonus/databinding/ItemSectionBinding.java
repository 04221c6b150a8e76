/*
 * Maps item_section onto typed fields: a LinearLayout root with ivSectionIcon and tvSection. Both
 * inflate overloads end in bind, which needs both IDs under the root. Otherwise it throws
 * NullPointerException naming the first missing one in lookup order.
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

public final class ItemSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSectionIcon;

  @NonNull
  public final TextView tvSection;

  private ItemSectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSectionIcon,
      @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.ivSectionIcon = ivSectionIcon;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: parent is null and attachToParent is false, which the three-argument
    // overload requires so that addView is never called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated LinearLayout rather than parent, which
    // is what bind must cast.
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing one.
    int id;
    // Example: a root with tvSection but no ivSectionIcon exits at the first check, so tvSection
    // is never searched and the message names ivSectionIcon.
    missingId: {
      ImageView ivSectionIcon = ViewBindings.findChildViewById(rootView, R.id.ivSectionIcon);
      if (ivSectionIcon == null) {
        id = R.id.ivSectionIcon;
        break missingId;
      }

      TextView tvSection = ViewBindings.findChildViewById(rootView, R.id.tvSection);
      if (tvSection == null) {
        id = R.id.tvSection;
        break missingId;
      }

      return new ItemSectionBinding((LinearLayout) rootView, ivSectionIcon, tvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
