/*
 * Binds the list_promocode layout, whose root is a LinearLayout holding three text views:
 * tvProgramPromocodeCashRate, tvProgramPromocodeDateTo and tvProgramPromocodeName. Either inflate
 * overload inflates the layout and passes the result to bind. bind finds each text view by id and
 * either returns a complete binding or throws naming the first absent one.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

/**
 * Unlike the history card bindings, the root here is a LinearLayout rather than a card, and
 * getRoot returns that type.
 */
public final class ListPromocodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProgramPromocodeCashRate;

  @NonNull
  public final TextView tvProgramPromocodeDateTo;

  @NonNull
  public final TextView tvProgramPromocodeName;

  private ListPromocodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProgramPromocodeCashRate, @NonNull TextView tvProgramPromocodeDateTo,
      @NonNull TextView tvProgramPromocodeName) {
    this.rootView = rootView;
    this.tvProgramPromocodeCashRate = tvProgramPromocodeCashRate;
    this.tvProgramPromocodeDateTo = tvProgramPromocodeDateTo;
    this.tvProgramPromocodeName = tvProgramPromocodeName;
  }

  /**
   * The covariant return lets callers treat the root as a LinearLayout, for example to change its
   * orientation, without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root proper layout params while still
    // returning the root, not the parent, to bind.
    View root = inflater.inflate(R.layout.list_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is cash rate, then date, then name; a layout missing both the first and the
   * last view reports only tvProgramPromocodeCashRate, because the first break ends the search.
   */
  @NonNull
  public static ListPromocodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvProgramPromocodeCashRate;
      TextView tvProgramPromocodeCashRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramPromocodeCashRate == null) {
        break missingId;
      }

      id = R.id.tvProgramPromocodeDateTo;
      TextView tvProgramPromocodeDateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramPromocodeDateTo == null) {
        break missingId;
      }

      id = R.id.tvProgramPromocodeName;
      TextView tvProgramPromocodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramPromocodeName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws a
      // ClassCastException here.
      return new ListPromocodeBinding((LinearLayout) rootView, tvProgramPromocodeCashRate,
          tvProgramPromocodeDateTo, tvProgramPromocodeName);
    }
    // Converts the failing id to its resource name, giving a message of "Missing required view
    // with ID: " followed by package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
