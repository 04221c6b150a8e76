/*
 * Maps the item_password layout onto typed fields for its ImageView ivSectionIcon and TextView
 * tvPassword under a LinearLayout root. Either inflate overload ends in bind, which is also the
 * entry point for a view tree inflated elsewhere. bind requires both IDs to be present.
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

public final class ItemPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSectionIcon;

  @NonNull
  public final TextView tvPassword;

  private ItemPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSectionIcon,
      @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.ivSectionIcon = ivSectionIcon;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, so bind always
    // receives the layout root itself. parent only lends layout parameters, and attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.item_password, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing one.
    int id;
    // If ivSectionIcon is missing, tvPassword is never looked up: the break jumps straight to the
    // throw with id holding ivSectionIcon's ID.
    missingId: {
      ImageView ivSectionIcon = ViewBindings.findChildViewById(rootView, R.id.ivSectionIcon);
      if (ivSectionIcon == null) {
        id = R.id.ivSectionIcon;
        break missingId;
      }

      TextView tvPassword = ViewBindings.findChildViewById(rootView, R.id.tvPassword);
      if (tvPassword == null) {
        id = R.id.tvPassword;
        break missingId;
      }

      return new ItemPasswordBinding((LinearLayout) rootView, ivSectionIcon, tvPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
