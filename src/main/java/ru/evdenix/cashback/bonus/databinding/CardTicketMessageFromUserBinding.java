/*
 * Gives typed access to the card_ticket_message_from_user layout: a MaterialCardView root holding
 * a Guideline and six TextViews. The inflate overloads inflate the layout detached and delegate to
 * bind. bind locates each child by ID, aborting with a NullPointerException that names the first
 * missing one. Because the constructor is private and only bind calls it, every field of a
 * returned binding is non-null.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.evdenix.cashback.bonus.R;

public final class CardTicketMessageFromUserBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textFrom;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textOrder;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTheme;

  @NonNull
  public final TextView tvDate;

  private CardTicketMessageFromUserBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline guideline, @NonNull TextView textFrom, @NonNull TextView textMessage,
      @NonNull TextView textOrder, @NonNull TextView textStatus, @NonNull TextView textTheme,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.textFrom = textFrom;
    this.textMessage = textMessage;
    this.textOrder = textOrder;
    this.textStatus = textStatus;
    this.textTheme = textTheme;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTicketMessageFromUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTicketMessageFromUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which keeps the returned view the card root rather than
    // the parent. Attaching is done explicitly afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.card_ticket_message_from_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTicketMessageFromUserBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The Guideline is a required lookup like the text views, so a layout without it fails to
    // bind. On any miss, the break lands after the return with id naming the view that failed. For
    // example, a missing textStatus is reported after guideline, textFrom, textMessage and
    // textOrder were found.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.textFrom;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textOrder;
      TextView textOrder = ViewBindings.findChildViewById(rootView, id);
      if (textOrder == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textTheme;
      TextView textTheme = ViewBindings.findChildViewById(rootView, id);
      if (textTheme == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast to MaterialCardView throws if the root is some other view type.
      return new CardTicketMessageFromUserBinding((MaterialCardView) rootView, guideline, textFrom,
          textMessage, textOrder, textStatus, textTheme, tvDate);
    }
    // getResourceName yields the full resource name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
