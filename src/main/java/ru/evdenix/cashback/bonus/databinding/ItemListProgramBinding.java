/*
 * Binds the item_list_program card layout: a logo image, a second image view, two text views and a
 * center guideline. The inflate overloads feed bind, which resolves each view. The guideline may
 * be absent, so its field can be null and callers must check it before use. The four other views
 * are required, so whenever bind returns they are all present.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.evdenix.cashback.bonus.R;

public final class ItemListProgramBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Null when the inflated layout has no view with this ID; bind never throws because of it.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final AppCompatImageView ivProgramLogo;

  @NonNull
  public final ImageView ivViewLike;

  @NonNull
  public final TextView textViewReturn;

  @NonNull
  public final TextView textViewSummaCash;

  private ItemListProgramBinding(@NonNull MaterialCardView rootView,
      @Nullable Guideline guidelineCenter, @NonNull AppCompatImageView ivProgramLogo,
      @NonNull ImageView ivViewLike, @NonNull TextView textViewReturn,
      @NonNull TextView textViewSummaCash) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.ivProgramLogo = ivProgramLogo;
    this.ivViewLike = ivViewLike;
    this.textViewReturn = textViewReturn;
    this.textViewSummaCash = textViewSummaCash;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent contributes only layout params and is needed only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListProgramBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    // The center guideline is optional and may be null.
    int id;
    missingId: {
      // The guideline is looked up with its ID passed directly rather than through id, so a later
      // failure never reports it. No null check follows because its absence is allowed.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, R.id.guidelineCenter);

      // From here each lookup sets id first. If ivViewLike is missing, for example, id holds
      // R.id.ivViewLike, and textViewReturn and textViewSummaCash are not searched.
      id = R.id.ivProgramLogo;
      AppCompatImageView ivProgramLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramLogo == null) {
        break missingId;
      }

      id = R.id.ivViewLike;
      ImageView ivViewLike = ViewBindings.findChildViewById(rootView, id);
      if (ivViewLike == null) {
        break missingId;
      }

      id = R.id.textViewReturn;
      TextView textViewReturn = ViewBindings.findChildViewById(rootView, id);
      if (textViewReturn == null) {
        break missingId;
      }

      id = R.id.textViewSummaCash;
      TextView textViewSummaCash = ViewBindings.findChildViewById(rootView, id);
      if (textViewSummaCash == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a MaterialCardView.
      return new ItemListProgramBinding((MaterialCardView) rootView, guidelineCenter, ivProgramLogo,
          ivViewLike, textViewReturn, textViewSummaCash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name of the failed ID becomes part of the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
