/*
 * Wraps the email_notification layout, exposing only its MaterialCardView root through getRoot and
 * no child views. Both inflate overloads inflate the layout detached and pass the root to bind,
 * which checks it for null and casts it.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.evdenix.cashback.bonus.R;

public final class EmailNotificationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private EmailNotificationBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in the inflater keeps the returned view the card itself. The optional manual
    // attach needs a non-null parent.
    View root = inflater.inflate(R.layout.email_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailNotificationBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmailNotificationBinding((MaterialCardView) rootView);
  }
}
