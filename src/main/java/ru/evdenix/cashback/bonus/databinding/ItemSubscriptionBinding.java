/*
 * Gives typed access to item_subscription, a FrameLayout root containing the TextView
 * tvSubscriptionType and the SwitchMaterial vSwitch. inflate builds and binds in one step, while
 * bind wraps an existing tree and checks the text view before the switch.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.evdenix.cashback.bonus.R;

public final class ItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSubscriptionType;

  /**
   * Declared as SwitchMaterial, so the view with ID vSwitch must be that class or a subclass for
   * the assignment in bind to succeed without a ClassCastException.
   */
  @NonNull
  public final SwitchMaterial vSwitch;

  private ItemSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSubscriptionType, @NonNull SwitchMaterial vSwitch) {
    this.rootView = rootView;
    this.tvSubscriptionType = tvSubscriptionType;
    this.vSwitch = vSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the FrameLayout root itself. parent only
    // lends layout parameters, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing one.
    int id;
    missingId: {
      TextView tvSubscriptionType = ViewBindings.findChildViewById(rootView, R.id.tvSubscriptionType);
      if (tvSubscriptionType == null) {
        id = R.id.tvSubscriptionType;
        break missingId;
      }

      SwitchMaterial vSwitch = ViewBindings.findChildViewById(rootView, R.id.vSwitch);
      if (vSwitch == null) {
        id = R.id.vSwitch;
        break missingId;
      }

      // Casting to FrameLayout assumes the layout's root type; otherwise it throws
      // ClassCastException.
      return new ItemSubscriptionBinding((FrameLayout) rootView, tvSubscriptionType, vSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
