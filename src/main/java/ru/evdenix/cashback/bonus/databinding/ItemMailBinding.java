/*
 * Binds item_mail, a LinearLayout row that pairs an icon image view with a text view. The inflate
 * overloads create the row and call bind, which looks up the icon first and the text second. Bind
 * returns an instance only when both views exist. The fields are final, so one binding stays tied
 * to one inflated row.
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

public final class ItemMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSectionIcon;

  @NonNull
  public final TextView tvMailSection;

  private ItemMailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSectionIcon,
      @NonNull TextView tvMailSection) {
    this.rootView = rootView;
    this.ivSectionIcon = ivSectionIcon;
    this.tvMailSection = tvMailSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only sizes the row here; attaching happens below on request and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.ivSectionIcon;
      // The icon is resolved first, so a layout missing both views reports ivSectionIcon.
      ImageView ivSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSectionIcon == null) {
        break missingId;
      }

      id = R.id.tvMailSection;
      TextView tvMailSection = ViewBindings.findChildViewById(rootView, id);
      if (tvMailSection == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemMailBinding((LinearLayout) rootView, ivSectionIcon, tvMailSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the full resource of the ID that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
