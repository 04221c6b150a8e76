/*
 * Binds the inflated list_history_child_shop layout (a CardView with a status button, three
 * images, three linear containers and seven text views) to typed public fields, so callers skip
 * repeated findViewById lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an existing view tree to bind directly, as the
 * group-shop binding does for its nested card. bind looks up each child by id and either returns a
 * fully populated instance or throws. Because the constructor is private and only bind calls it, a
 * constructed binding never holds a null view.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

/**
 * Holds view references only and sets no text, listeners or visibility itself; callers work on the
 * exposed fields, and changes made through them show on screen.
 */
public final class ListHistoryChildShopBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers see the root as a CardView and not just a
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnStatusAction;

  @NonNull
  public final ImageView imageArrowInfoStatus;

  @NonNull
  public final ImageView imageStatusChild;

  @NonNull
  public final ImageView ivConversionInfo;

  @NonNull
  public final LinearLayout llGotoBasket;

  @NonNull
  public final LinearLayout llMoneyStampContainer;

  @NonNull
  public final LinearLayout llStatusInfoContainer;

  @NonNull
  public final TextView textCashbackValut;

  @NonNull
  public final TextView textMoneyStamp;

  @NonNull
  public final TextView textNumer;

  @NonNull
  public final TextView textShopName;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textStavka;

  @NonNull
  public final TextView tvStatusInfo;

  /**
   * Private, so the only path to an instance is bind, which has already checked every argument for
   * null.
   */
  private ListHistoryChildShopBinding(@NonNull CardView rootView, @NonNull Button btnStatusAction,
      @NonNull ImageView imageArrowInfoStatus, @NonNull ImageView imageStatusChild,
      @NonNull ImageView ivConversionInfo, @NonNull LinearLayout llGotoBasket,
      @NonNull LinearLayout llMoneyStampContainer, @NonNull LinearLayout llStatusInfoContainer,
      @NonNull TextView textCashbackValut, @NonNull TextView textMoneyStamp,
      @NonNull TextView textNumer, @NonNull TextView textShopName, @NonNull TextView textStatus,
      @NonNull TextView textStavka, @NonNull TextView tvStatusInfo) {
    this.rootView = rootView;
    this.btnStatusAction = btnStatusAction;
    this.imageArrowInfoStatus = imageArrowInfoStatus;
    this.imageStatusChild = imageStatusChild;
    this.ivConversionInfo = ivConversionInfo;
    this.llGotoBasket = llGotoBasket;
    this.llMoneyStampContainer = llMoneyStampContainer;
    this.llStatusInfoContainer = llStatusInfoContainer;
    this.textCashbackValut = textCashbackValut;
    this.textMoneyStamp = textMoneyStamp;
    this.textNumer = textNumer;
    this.textShopName = textShopName;
    this.textStatus = textStatus;
    this.textStavka = textStavka;
    this.tvStatusInfo = tvStatusInfo;
  }

  /**
   * Returns the same CardView that bind received, with the covariant return type sparing callers a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ListHistoryChildShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHistoryChildShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build matching layout params for the root, but
    // attachToRoot stays false so the call returns the inflated CardView itself rather than the
    // parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.list_history_child_shop, parent, false);
    // Attaching is done by hand after inflation, and addView is called on parent directly, so
    // parent must be non-null here; with attachToParent false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fourteen required children beneath rootView in the order below and stops at the
   * first one that is absent. With a layout that lacks only textNumer, for example, the nine
   * earlier lookups succeed, id is set to R.id.textNumer, the break skips the return, and the
   * exception names that id.
   */
  @NonNull
  public static ListHistoryChildShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnStatusAction;
      // ViewBindings.findChildViewById searches beneath rootView rather than rootView itself, and
      // returns null instead of throwing when the id is absent.
      Button btnStatusAction = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusAction == null) {
        break missingId;
      }

      id = R.id.imageArrowInfoStatus;
      ImageView imageArrowInfoStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowInfoStatus == null) {
        break missingId;
      }

      id = R.id.imageStatusChild;
      ImageView imageStatusChild = ViewBindings.findChildViewById(rootView, id);
      if (imageStatusChild == null) {
        break missingId;
      }

      id = R.id.ivConversionInfo;
      ImageView ivConversionInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivConversionInfo == null) {
        break missingId;
      }

      id = R.id.llGotoBasket;
      LinearLayout llGotoBasket = ViewBindings.findChildViewById(rootView, id);
      if (llGotoBasket == null) {
        break missingId;
      }

      id = R.id.llMoneyStampContainer;
      LinearLayout llMoneyStampContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMoneyStampContainer == null) {
        break missingId;
      }

      id = R.id.llStatusInfoContainer;
      LinearLayout llStatusInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStatusInfoContainer == null) {
        break missingId;
      }

      id = R.id.textCashbackValut;
      TextView textCashbackValut = ViewBindings.findChildViewById(rootView, id);
      if (textCashbackValut == null) {
        break missingId;
      }

      id = R.id.textMoneyStamp;
      TextView textMoneyStamp = ViewBindings.findChildViewById(rootView, id);
      if (textMoneyStamp == null) {
        break missingId;
      }

      id = R.id.textNumer;
      TextView textNumer = ViewBindings.findChildViewById(rootView, id);
      if (textNumer == null) {
        break missingId;
      }

      id = R.id.textShopName;
      TextView textShopName = ViewBindings.findChildViewById(rootView, id);
      if (textShopName == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textStavka;
      TextView textStavka = ViewBindings.findChildViewById(rootView, id);
      if (textStavka == null) {
        break missingId;
      }

      id = R.id.tvStatusInfo;
      TextView tvStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ListHistoryChildShopBinding((CardView) rootView, btnStatusAction,
          imageArrowInfoStatus, imageStatusChild, ivConversionInfo, llGotoBasket,
          llMoneyStampContainer, llStatusInfoContainer, textCashbackValut, textMoneyStamp,
          textNumer, textShopName, textStatus, textStavka, tvStatusInfo);
    }
    // Reached only through a break, so id holds the first lookup that failed; getResourceName
    // turns it into the readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout mismatch fail at bind time, not later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
