/*
 * Binds the item_name layout to typed fields. Both inflate overloads end in bind, which looks up
 * ivSectionIcon and then tvNickname under the given root and builds an instance only when both
 * exist. The one-argument inflate passes no parent, so the root gets no layout parameters from a
 * container.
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

public final class ItemNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSectionIcon;

  @NonNull
  public final TextView tvNickname;

  private ItemNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSectionIcon,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivSectionIcon = ivSectionIcon;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. parent is used for layout parameters, and attaching is
    // done by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNameBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing one.
    int id;
    // A break from this labeled block skips the return with id set to the absent view. For
    // example, if both views are missing, id is R.id.ivSectionIcon because it is checked first.
    missingId: {
      ImageView ivSectionIcon = ViewBindings.findChildViewById(rootView, R.id.ivSectionIcon);
      if (ivSectionIcon == null) {
        id = R.id.ivSectionIcon;
        break missingId;
      }

      TextView tvNickname = ViewBindings.findChildViewById(rootView, R.id.tvNickname);
      if (tvNickname == null) {
        id = R.id.tvNickname;
        break missingId;
      }

      return new ItemNameBinding((LinearLayout) rootView, ivSectionIcon, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
