/*
 * Binds the list_history_group_shop layout (a CardView with an expander arrow, two images, a
 * container, two text views and a nested child-shop card) to typed fields. The nested card is not
 * a plain view field: bind finds its root by id and passes it to ListHistoryChildShopBinding.bind,
 * so the group binding carries a full child binding built from the same view tree. Creation runs
 * from inflate to bind to the private constructor, and bind throws rather than leaving any field
 * null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

/**
 * Each instance wraps one inflated group card; its fields point into the views that layout
 * created.
 */
public final class ListHistoryGroupShopBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnArrowExpanderDown;

  /**
   * Typed as a binding rather than a view, so callers reach the nested card's views as
   * cvHistoryChildShop.textShopName and so on, and the card itself through its getRoot.
   */
  @NonNull
  public final ListHistoryChildShopBinding cvHistoryChildShop;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final LinearLayout llDynamicCard;

  @NonNull
  public final TextView textData;

  @NonNull
  public final TextView textSumma;

  private ListHistoryGroupShopBinding(@NonNull CardView rootView,
      @NonNull ImageView btnArrowExpanderDown, @NonNull ListHistoryChildShopBinding cvHistoryChildShop,
      @NonNull ImageView imageLogo, @NonNull ImageView imageStatus,
      @NonNull LinearLayout llDynamicCard, @NonNull TextView textData, @NonNull TextView textSumma) {
    this.rootView = rootView;
    this.btnArrowExpanderDown = btnArrowExpanderDown;
    this.cvHistoryChildShop = cvHistoryChildShop;
    this.imageLogo = imageLogo;
    this.imageStatus = imageStatus;
    this.llDynamicCard = llDynamicCard;
    this.textData = textData;
    this.textSumma = textSumma;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHistoryGroupShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHistoryGroupShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated CardView, not the parent, comes back for bind; if
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_history_group_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven required children in order and builds the nested binding as soon as its
   * root is found.
   */
  @NonNull
  public static ListHistoryGroupShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnArrowExpanderDown;
      ImageView btnArrowExpanderDown = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowExpanderDown == null) {
        break missingId;
      }

      id = R.id.cvHistoryChildShop;
      // Fetched as a plain View because only its presence is checked here; the nested bind does
      // the cast and its own lookups.
      View cvHistoryChildShop = ViewBindings.findChildViewById(rootView, id);
      if (cvHistoryChildShop == null) {
        break missingId;
      }
      // If a view inside the nested card is missing, this call throws its own exception naming
      // that inner id, so the break below is not used for it and the lookups after this line do
      // not run.
      ListHistoryChildShopBinding binding_cvHistoryChildShop = ListHistoryChildShopBinding.bind(cvHistoryChildShop);

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.llDynamicCard;
      LinearLayout llDynamicCard = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicCard == null) {
        break missingId;
      }

      id = R.id.textData;
      TextView textData = ViewBindings.findChildViewById(rootView, id);
      if (textData == null) {
        break missingId;
      }

      id = R.id.textSumma;
      TextView textSumma = ViewBindings.findChildViewById(rootView, id);
      if (textSumma == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout with another root type fails with a
      // ClassCastException.
      return new ListHistoryGroupShopBinding((CardView) rootView, btnArrowExpanderDown,
          binding_cvHistoryChildShop, imageLogo, imageStatus, llDynamicCard, textData, textSumma);
    }
    // id still holds the first failing lookup in this method, for example R.id.imageStatus when
    // the logo was found but the status image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
