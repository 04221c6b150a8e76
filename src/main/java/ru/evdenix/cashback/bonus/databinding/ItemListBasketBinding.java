/*
 * Binds the item_list_basket card layout and exposes its eight text views. Callers create an
 * instance through an inflate overload or pass an already-inflated tree to bind. Bind resolves the
 * eight IDs in a fixed order and constructs the instance only after every one is found, so all
 * fields are non-null and never reassigned. The shared id variable holds whichever ID was being
 * looked up when the chain stopped, and the error message reports that ID.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class ItemListBasketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvItemBasketAmount;

  @NonNull
  public final TextView tvItemBasketArticle;

  @NonNull
  public final TextView tvItemBasketCashback;

  @NonNull
  public final TextView tvItemBasketCashbackRate;

  @NonNull
  public final TextView tvItemBasketName;

  @NonNull
  public final TextView tvItemBasketPrice;

  @NonNull
  public final TextView tvItemBasketQuantity;

  @NonNull
  public final TextView tvItemBasketStatus;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view. Its argument order must match the call in bind, because all eight children are TextViews
   * and a swapped pair would still compile.
   */
  private ItemListBasketBinding(@NonNull CardView rootView, @NonNull TextView tvItemBasketAmount,
      @NonNull TextView tvItemBasketArticle, @NonNull TextView tvItemBasketCashback,
      @NonNull TextView tvItemBasketCashbackRate, @NonNull TextView tvItemBasketName,
      @NonNull TextView tvItemBasketPrice, @NonNull TextView tvItemBasketQuantity,
      @NonNull TextView tvItemBasketStatus) {
    this.rootView = rootView;
    this.tvItemBasketAmount = tvItemBasketAmount;
    this.tvItemBasketArticle = tvItemBasketArticle;
    this.tvItemBasketCashback = tvItemBasketCashback;
    this.tvItemBasketCashbackRate = tvItemBasketCashbackRate;
    this.tvItemBasketName = tvItemBasketName;
    this.tvItemBasketPrice = tvItemBasketPrice;
    this.tvItemBasketQuantity = tvItemBasketQuantity;
    this.tvItemBasketStatus = tvItemBasketStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the card is added to the parent below and only
    // on request.
    View root = inflater.inflate(R.layout.item_list_basket, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBasketBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the view that failed. For
    // example, if Amount, Article, Cashback and CashbackRate are found but tvItemBasketName is
    // missing, the fifth step breaks with id equal to R.id.tvItemBasketName, and Price, Quantity
    // and Status are never searched.
    missingId: {
      id = R.id.tvItemBasketAmount;
      TextView tvItemBasketAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBasketAmount == null) {
        break missingId;
      }

      id = R.id.tvItemBasketArticle;
      TextView tvItemBasketArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBasketArticle == null) {
        break missingId;
      }

      id = R.id.tvItemBasketCashback;
      TextView tvItemBasketCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBasketCashback == null) {
        break missingId;
      }

      id = R.id.tvItemBasketCashbackRate;
      TextView tvItemBasketCashbackRate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBasketCashbackRate == null) {
        break missingId;
      }

      id = R.id.tvItemBasketName;
      TextView tvItemBasketName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBasketName == null) {
        break missingId;
      }

      id = R.id.tvItemBasketPrice;
      TextView tvItemBasketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBasketPrice == null) {
        break missingId;
      }

      id = R.id.tvItemBasketQuantity;
      TextView tvItemBasketQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBasketQuantity == null) {
        break missingId;
      }

      id = R.id.tvItemBasketStatus;
      TextView tvItemBasketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBasketStatus == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException if the layout root is any other type.
      return new ItemListBasketBinding((CardView) rootView, tvItemBasketAmount, tvItemBasketArticle,
          tvItemBasketCashback, tvItemBasketCashbackRate, tvItemBasketName, tvItemBasketPrice,
          tvItemBasketQuantity, tvItemBasketStatus);
    }
    // The resource name has the form package:id/entry, so the exception points straight at the
    // missing element in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
