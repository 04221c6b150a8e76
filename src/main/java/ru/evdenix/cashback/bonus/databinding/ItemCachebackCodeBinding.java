/*
 * Gives typed access to a card layout whose root is a CardView holding one ImageView and three
 * TextViews. Both inflate overloads inflate the layout detached, optionally attach it, and
 * delegate to bind. bind resolves all four children by id in a fixed order. It builds the binding
 * only when every child is found; otherwise it reports the first one that is missing. The binding
 * keeps only these final references.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class ItemCachebackCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLogoCacheBackCodeProgram;

  @NonNull
  public final TextView tvDescriptionProgram;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvNameCashBackCode;

  private ItemCachebackCodeBinding(@NonNull CardView rootView,
      @NonNull ImageView ivLogoCacheBackCodeProgram, @NonNull TextView tvDescriptionProgram,
      @NonNull TextView tvExpireDate, @NonNull TextView tvNameCashBackCode) {
    this.rootView = rootView;
    this.ivLogoCacheBackCodeProgram = ivLogoCacheBackCodeProgram;
    this.tvDescriptionProgram = tvDescriptionProgram;
    this.tvExpireDate = tvExpireDate;
    this.tvNameCashBackCode = tvNameCashBackCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCachebackCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCachebackCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though attaching happens afterwards. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_cacheback_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCachebackCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order: ivLogoCacheBackCodeProgram, tvDescriptionProgram, tvExpireDate, tvNameCashBackCode.
    // If tvExpireDate and tvNameCashBackCode are both absent, only tvExpireDate is named.
    missingId: {
      id = R.id.ivLogoCacheBackCodeProgram;
      ImageView ivLogoCacheBackCodeProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoCacheBackCodeProgram == null) {
        break missingId;
      }

      id = R.id.tvDescriptionProgram;
      TextView tvDescriptionProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionProgram == null) {
        break missingId;
      }

      id = R.id.tvExpireDate;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tvNameCashBackCode;
      TextView tvNameCashBackCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCashBackCode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a CardView.
      return new ItemCachebackCodeBinding((CardView) rootView, ivLogoCacheBackCodeProgram,
          tvDescriptionProgram, tvExpireDate, tvNameCashBackCode);
    }
    // getResourceName yields package:type/entry, giving the full id name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
