/*
 * Binds the list_promocode_descr layout, a LinearLayout with a Material card cvCopyPromo and a
 * text view textViewPromocode, to typed fields. inflate inflates the layout and calls bind. bind
 * checks the card first and then the text view, and throws naming the first one absent, so a
 * returned binding has both fields set.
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

import com.google.android.material.card.MaterialCardView;

import ru.evdenix.cashback.bonus.R;

public final class ListPromocodeDescrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as MaterialCardView, so callers can use card-specific methods such as stroke or
   * checked state without a cast.
   */
  @NonNull
  public final MaterialCardView cvCopyPromo;

  @NonNull
  public final TextView textViewPromocode;

  private ListPromocodeDescrBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvCopyPromo, @NonNull TextView textViewPromocode) {
    this.rootView = rootView;
    this.cvCopyPromo = cvCopyPromo;
    this.textViewPromocode = textViewPromocode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPromocodeDescrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPromocodeDescrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated LinearLayout rather than the parent;
    // attaching happens afterward only when asked, and parent must then not be null.
    View root = inflater.inflate(R.layout.list_promocode_descr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPromocodeDescrBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If cvCopyPromo is missing, textViewPromocode is never looked up and the message names
    // cvCopyPromo.
    missingId: {
      id = R.id.cvCopyPromo;
      MaterialCardView cvCopyPromo = ViewBindings.findChildViewById(rootView, id);
      if (cvCopyPromo == null) {
        break missingId;
      }

      id = R.id.textViewPromocode;
      TextView textViewPromocode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromocode == null) {
        break missingId;
      }

      // Both fields are non-null here; the cast of the root to LinearLayout is the only remaining
      // failure point.
      return new ListPromocodeDescrBinding((LinearLayout) rootView, cvCopyPromo, textViewPromocode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
