/*
 * Holds the views of the item_photo_picker layout: a FrameLayout root with an ImageView iconCheck,
 * a SquareImageView iconThumbnail and a FrameLayout overlayGradient. inflate creates the tree, and
 * bind resolves the three children by their snake_case IDs, building an instance only when all
 * three are present.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.view.SquareImageView;

public final class ItemPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final SquareImageView iconThumbnail;

  /**
   * A FrameLayout child distinct from rootView, even though both share the type.
   */
  @NonNull
  public final FrameLayout overlayGradient;

  private ItemPhotoPickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconCheck,
      @NonNull SquareImageView iconThumbnail, @NonNull FrameLayout overlayGradient) {
    this.rootView = rootView;
    this.iconCheck = iconCheck;
    this.iconThumbnail = iconThumbnail;
    this.overlayGradient = overlayGradient;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item root, not parent, so the cast in bind sees the
    // FrameLayout. Attaching, when requested, happens just after.
    View root = inflater.inflate(R.layout.item_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing one.
    int id;
    // Field names differ from IDs; for example, iconThumbnail is found by R.id.icon_thumbnail. An
    // absent view leaves this block via break with its ID in id, and later views are not looked
    // up.
    missingId: {
      ImageView iconCheck = ViewBindings.findChildViewById(rootView, R.id.icon_check);
      if (iconCheck == null) {
        id = R.id.icon_check;
        break missingId;
      }

      SquareImageView iconThumbnail = ViewBindings.findChildViewById(rootView, R.id.icon_thumbnail);
      if (iconThumbnail == null) {
        id = R.id.icon_thumbnail;
        break missingId;
      }

      FrameLayout overlayGradient = ViewBindings.findChildViewById(rootView, R.id.overlay_gradient);
      if (overlayGradient == null) {
        id = R.id.overlay_gradient;
        break missingId;
      }

      return new ItemPhotoPickerBinding((FrameLayout) rootView, iconCheck, iconThumbnail,
          overlayGradient);
    }
    // getResourceName expands the int ID into its full name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
