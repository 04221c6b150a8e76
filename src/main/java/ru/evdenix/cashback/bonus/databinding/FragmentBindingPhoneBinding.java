/*
 * Inflates or wraps fragment_binding_phone and exposes its button, phone field, surrounding text
 * input layout and toolbar. bind resolves the four views in a fixed order before the private
 * constructor runs, so every public field is non-null for the binding's whole life. getRoot hands
 * back the LinearLayout root for the caller to place on screen.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.evdenix.cashback.bonus.R;

/**
 * Binds fragment_binding_phone, shared by the phone binding and phone changing screens.
 * etPhone sits inside tilBindingPhone, which carries the mask's clear icon.
 */
public final class FragmentBindingPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindPhone;

  @NonNull
  public final TextInputEditText etPhone;

  /**
   * Looked up by its own id, separately from etPhone. bind checks only that the view is present
   * below the root, not how it is nested.
   */
  @NonNull
  public final TextInputLayout tilBindingPhone;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBindingPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindPhone,
      @NonNull TextInputEditText etPhone, @NonNull TextInputLayout tilBindingPhone,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBindPhone = btnBindPhone;
    this.etPhone = etPhone;
    this.tilBindingPhone = tilBindingPhone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false whatever attachToParent is, so that the returned view is the layout
    // root and the parent only shapes layout params. The explicit addView then attaches the root,
    // and it throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_binding_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindingPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // The first failing check leaves its resource id in id. For example, with tilBindingPhone and
    // toolbar both missing, the message names tilBindingPhone only, because the toolbar lookup
    // never runs.
    missingId: {
      id = R.id.btnBindPhone;
      Button btnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tilBindingPhone;
      TextInputLayout tilBindingPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilBindingPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragmentBindingPhoneBinding((LinearLayout) rootView, btnBindPhone, etPhone,
          tilBindingPhone, toolbar);
    }
    // getResourceName turns the int id into a "<package>:id/<name>" string for the message, read
    // from rootView's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
