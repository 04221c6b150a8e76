/*
 * Wraps the inflated photo-picker layout, whose root is a ConstraintLayout, in an object that
 * holds direct references to its two buttons, two frame layouts, the AutoFitRecyclerView and the
 * toolbar. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated view to bind. Both routes end in bind, which looks up each child by ID and
 * fails at once if any is absent. The private constructor only stores the references, so every
 * instance comes from bind with all fields filled.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.view.AutoFitRecyclerView;

public final class ActivityPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPPAdd;

  @NonNull
  public final Button btnPPViewSelected;

  @NonNull
  public final FrameLayout flListPhoto;

  @NonNull
  public final FrameLayout flPPBottomBar;

  @NonNull
  public final AutoFitRecyclerView rvPhotoPicker;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPhotoPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPPAdd,
      @NonNull Button btnPPViewSelected, @NonNull FrameLayout flListPhoto,
      @NonNull FrameLayout flPPBottomBar, @NonNull AutoFitRecyclerView rvPhotoPicker,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnPPAdd = btnPPAdd;
    this.btnPPViewSelected = btnPPViewSelected;
    this.flListPhoto = flListPhoto;
    this.flPPBottomBar = flPPBottomBar;
    this.rvPhotoPicker = rvPhotoPicker;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view and returning the parent instead,
    // so bind always receives the layout's own root. The parent still supplies layout parameters.
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. Breaking out of this labelled block
    // skips the return and leaves id at the failing ID. For example, if btnPPAdd is found but
    // btnPPViewSelected is not, the later views are never searched and the message names
    // btnPPViewSelected.
    missingId: {
      id = R.id.btnPPAdd;
      Button btnPPAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnPPAdd == null) {
        break missingId;
      }

      id = R.id.btnPPViewSelected;
      Button btnPPViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnPPViewSelected == null) {
        break missingId;
      }

      id = R.id.flListPhoto;
      FrameLayout flListPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flListPhoto == null) {
        break missingId;
      }

      id = R.id.flPPBottomBar;
      FrameLayout flPPBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (flPPBottomBar == null) {
        break missingId;
      }

      id = R.id.rvPhotoPicker;
      AutoFitRecyclerView rvPhotoPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoPicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout, even when
      // all six children were found.
      return new ActivityPhotoPickerBinding((ConstraintLayout) rootView, btnPPAdd,
          btnPPViewSelected, flListPhoto, flPPBottomBar, rvPhotoPicker, toolbar);
    }
    // Converts the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
