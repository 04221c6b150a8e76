/*
 * Binds item_message_user, a ConstraintLayout with a FrameLayout, a plain View, a LinearLayout and
 * two text views. The inflate overloads build the tree and hand it to bind, which resolves five
 * IDs in order and returns an instance only when every one is found. The class has the same shape
 * as the support-message binding, but with fewer text views, and it searches its own root
 * independently.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class ItemMessageUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Declared as a plain View, so any widget with this ID satisfies bind.
   */
  @NonNull
  public final View guidelineView;

  @NonNull
  public final LinearLayout llAttachUser;

  @NonNull
  public final TextView tvUserDateSending;

  @NonNull
  public final TextView tvUserMessage;

  /**
   * The constructor is private, so instances come only from bind after all checks pass. The two
   * TextView arguments share a type, so swapping them at the call site would compile but bind the
   * wrong fields.
   */
  private ItemMessageUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull View guidelineView,
      @NonNull LinearLayout llAttachUser, @NonNull TextView tvUserDateSending,
      @NonNull TextView tvUserMessage) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.guidelineView = guidelineView;
    this.llAttachUser = llAttachUser;
    this.tvUserDateSending = tvUserDateSending;
    this.tvUserMessage = tvUserMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_user, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageUserBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // For example, if llAttachUser is the first missing view, id holds R.id.llAttachUser at the
    // break, and tvUserDateSending and tvUserMessage are not looked up.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.guidelineView;
      View guidelineView = ViewBindings.findChildViewById(rootView, id);
      if (guidelineView == null) {
        break missingId;
      }

      id = R.id.llAttachUser;
      LinearLayout llAttachUser = ViewBindings.findChildViewById(rootView, id);
      if (llAttachUser == null) {
        break missingId;
      }

      id = R.id.tvUserDateSending;
      TextView tvUserDateSending = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDateSending == null) {
        break missingId;
      }

      id = R.id.tvUserMessage;
      TextView tvUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemMessageUserBinding((ConstraintLayout) rootView, flContainer, guidelineView,
          llAttachUser, tvUserDateSending, tvUserMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the full resource name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
