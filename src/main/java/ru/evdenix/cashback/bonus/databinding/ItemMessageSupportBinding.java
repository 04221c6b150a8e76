/*
 * Binds item_message_support, a ConstraintLayout holding a FrameLayout, a plain View, a
 * LinearLayout and four text views. The inflate overloads build the tree and pass it to bind,
 * which resolves seven IDs in declaration order and builds the instance only when all seven are
 * non-null. flContainer and guidelineView use the same IDs as in the user-message binding, but
 * each binding searches only its own root, so the shared names do not clash.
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

public final class ItemMessageSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Typed as a plain View, so bind accepts any widget that carries this ID.
   */
  @NonNull
  public final View guidelineView;

  @NonNull
  public final LinearLayout llAttachSupport;

  @NonNull
  public final TextView tvSupportDateSending;

  @NonNull
  public final TextView tvSupportMessage;

  @NonNull
  public final TextView tvSupportName;

  @NonNull
  public final TextView tvSupportNameInfo;

  /**
   * The constructor is private, so only bind creates instances. The four trailing TextView
   * arguments share one type, so their order must match the call in bind or the fields would
   * silently point at the wrong views.
   */
  private ItemMessageSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull View guidelineView,
      @NonNull LinearLayout llAttachSupport, @NonNull TextView tvSupportDateSending,
      @NonNull TextView tvSupportMessage, @NonNull TextView tvSupportName,
      @NonNull TextView tvSupportNameInfo) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.guidelineView = guidelineView;
    this.llAttachSupport = llAttachSupport;
    this.tvSupportDateSending = tvSupportDateSending;
    this.tvSupportMessage = tvSupportMessage;
    this.tvSupportName = tvSupportName;
    this.tvSupportNameInfo = tvSupportNameInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching is done below
    // when requested.
    View root = inflater.inflate(R.layout.item_message_support, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSupportBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // For example, if flContainer, guidelineView, llAttachSupport and tvSupportDateSending are
    // found but tvSupportMessage is missing, id equals R.id.tvSupportMessage at the break, and
    // tvSupportName and tvSupportNameInfo are never searched.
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

      id = R.id.llAttachSupport;
      LinearLayout llAttachSupport = ViewBindings.findChildViewById(rootView, id);
      if (llAttachSupport == null) {
        break missingId;
      }

      id = R.id.tvSupportDateSending;
      TextView tvSupportDateSending = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportDateSending == null) {
        break missingId;
      }

      id = R.id.tvSupportMessage;
      TextView tvSupportMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportMessage == null) {
        break missingId;
      }

      id = R.id.tvSupportName;
      TextView tvSupportName = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportName == null) {
        break missingId;
      }

      id = R.id.tvSupportNameInfo;
      TextView tvSupportNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportNameInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemMessageSupportBinding((ConstraintLayout) rootView, flContainer, guidelineView,
          llAttachSupport, tvSupportDateSending, tvSupportMessage, tvSupportName,
          tvSupportNameInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name of the failed ID goes into the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
