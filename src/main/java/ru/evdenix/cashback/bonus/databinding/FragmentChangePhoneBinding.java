/*
 * Wraps fragment_change_phone in a binding that holds the phone text, the change button and the
 * toolbar. Both inflate overloads pass the inflated root to bind, which resolves all three
 * children before the private constructor runs. getRoot returns the LinearLayout root typed as
 * such, so callers need no cast.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

/**
 * Binds fragment_change_phone: the current phone, the change button and the toolbar.
 */
public final class FragmentChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangePhone;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind only finds this view and leaves its text unchanged.
   */
  @NonNull
  public final TextView tvPhone;

  private FragmentChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangePhone,
      @NonNull Toolbar toolbar, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnChangePhone = btnChangePhone;
    this.toolbar = toolbar;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate would otherwise return the parent
    // instead of the layout root that bind expects. addView then attaches the root, and it
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // The lookups run in the order button, toolbar, text. If only tvPhone is missing, the
    // exception names id/tvPhone after both earlier views were found.
    missingId: {
      id = R.id.btnChangePhone;
      Button btnChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragmentChangePhoneBinding((LinearLayout) rootView, btnChangePhone, toolbar,
          tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
