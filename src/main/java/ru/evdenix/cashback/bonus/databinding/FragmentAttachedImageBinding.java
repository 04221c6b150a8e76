/*
 * Gives typed, non-null access to the two views of the attached-image fragment layout: an image
 * view and a Toolbar under a LinearLayout root. inflate builds the tree from
 * R.layout.fragment_attached_image and passes it to bind. bind finds both views or throws naming
 * the first missing ID.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

@SuppressWarnings("all,allChecks")
public final class FragmentAttachedImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView attachedImage;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAttachedImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView attachedImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.attachedImage = attachedImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachedImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. When attachToParent is true it must be
    // non-null, because the add is done here by hand.
    View root = inflater.inflate(R.layout.fragment_attached_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachedImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the layout's snake_case ID attached_image, while the field carries its
      // camelCase form.
      id = R.id.attached_image;
      AppCompatImageView attachedImage = ViewBindings.findChildViewById(rootView, id);
      if (attachedImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentAttachedImageBinding((LinearLayout) rootView, attachedImage, toolbar);
    }
    // Reports whichever ID was last assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
