/*
 * Wraps fragment_bind_phone_info in a binding whose public fields are resolved once in bind and
 * never reassigned. The inflate overloads and direct bind calls all pass through the same checks,
 * so a missing view fails when the binding is created rather than when a field is first used.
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

import ru.evdenix.cashback.bonus.R;

/**
 * Binds fragment_bind_phone_info: the bind-phone button and the toolbar, both required.
 */
public final class FragmentBindPhoneInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindPhone;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBindPhoneInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindPhone,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBindPhone = btnBindPhone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, so the root keeps no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here. Attaching happens afterwards through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_phone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Lookup order decides the report: if both views are absent, only btnBindPhone is named.
    missingId: {
      id = R.id.btnBindPhone;
      Button btnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragmentBindPhoneInfoBinding((LinearLayout) rootView, btnBindPhone, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
