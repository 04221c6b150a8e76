/*
 * Binds the list_history_transitions layout, a CardView with a logo image and one text view, to
 * two typed fields. inflate always delegates to bind, which looks up both children and throws
 * naming the first missing id, so a returned binding has both fields set.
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

/**
 * Only views with the two ids below are exposed; anything else has to be found through getRoot.
 */
public final class ListHistoryTransitionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textData;

  private ListHistoryTransitionsBinding(@NonNull CardView rootView, @NonNull ImageView imageLogo,
      @NonNull TextView textData) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.textData = textData;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHistoryTransitionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHistoryTransitionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attachToRoot false keeps the return value as the
    // inflated card, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.list_history_transitions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * imageLogo is checked before textData, so if both are missing the message names imageLogo.
   */
  @NonNull
  public static ListHistoryTransitionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.textData;
      TextView textData = ViewBindings.findChildViewById(rootView, id);
      if (textData == null) {
        break missingId;
      }

      // Both breaks were skipped, so neither field is null here; the cast assumes the layout root
      // is a CardView.
      return new ListHistoryTransitionsBinding((CardView) rootView, imageLogo, textData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
