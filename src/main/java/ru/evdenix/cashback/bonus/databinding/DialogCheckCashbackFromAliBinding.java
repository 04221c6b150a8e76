/*
 * Gives typed references to the dialog_check_cashback_from_ali layout: a LinearLayout root
 * containing an ImageView, a nested LinearLayout, a ProgressBar and two TextViews. Inflation
 * through either overload ends in bind. bind resolves the five children by ID in order and throws
 * naming the first one that is missing. Only bind calls the private constructor, so no field of a
 * returned binding is null.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class DialogCheckCashbackFromAliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final ProgressBar pbCheckAliCashback;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPercentage;

  private DialogCheckCashbackFromAliBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llText,
      @NonNull ProgressBar pbCheckAliCashback, @NonNull TextView tvMessage,
      @NonNull TextView tvPercentage) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llText = llText;
    this.pbCheckAliCashback = pbCheckAliCashback;
    this.tvMessage = tvMessage;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckCashbackFromAliBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the view unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckCashbackFromAliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so the bound view is always the layout root. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_check_cashback_from_ali, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckCashbackFromAliBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // llText is searched under the root by its own ID, so it is a separate view from the root
    // LinearLayout. At the first null result, control leaves the block with id set to that view's
    // ID. For example, a missing pbCheckAliCashback is reported after ivStatus and llText succeed.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.pbCheckAliCashback;
      ProgressBar pbCheckAliCashback = ViewBindings.findChildViewById(rootView, id);
      if (pbCheckAliCashback == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogCheckCashbackFromAliBinding((LinearLayout) rootView, ivStatus, llText,
          pbCheckAliCashback, tvMessage, tvPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
