/*
 * Gives typed, non-null access to the views of the feedback bottom sheet layout, so callers never
 * cast or null-check lookups themselves. An instance always comes from bind. Callers reach it
 * either directly on a view tree they already hold, or through inflate, which first inflates
 * R.layout.f_bottom_sheet_feedback and optionally adds it to a parent. bind either finds all
 * thirteen required views and builds the instance, or throws naming the first one missing, so a
 * partly filled binding cannot exist.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.evdenix.cashback.bonus.R;

@SuppressWarnings("all,allChecks")
public final class FBottomSheetFeedbackBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot. bind casts the given view to
   * ConstraintLayout, so binding a tree with any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFeedbackClose;

  @NonNull
  public final Button btnFeedbackMainAction;

  /**
   * groupFinish, groupMain and groupMessage are ConstraintLayout Group helpers. Setting a Group's
   * visibility applies it to every view the Group references, so a whole section of the sheet can
   * be shown or hidden in one call.
   */
  @NonNull
  public final Group groupFinish;

  @NonNull
  public final Group groupMain;

  @NonNull
  public final Group groupMessage;

  @NonNull
  public final ImageView ivFeedbackFinish;

  @NonNull
  public final RatingBar rbFeedback;

  @NonNull
  public final TextInputEditText tietFeedbackMessage;

  @NonNull
  public final TextInputLayout tilFeedbackMessage;

  @NonNull
  public final TextView tvFeedbackBody;

  @NonNull
  public final TextView tvFeedbackFinishTitle;

  @NonNull
  public final TextView tvFeedbackMessageTitle;

  @NonNull
  public final TextView tvFeedbackTitle;

  private FBottomSheetFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFeedbackClose, @NonNull Button btnFeedbackMainAction,
      @NonNull Group groupFinish, @NonNull Group groupMain, @NonNull Group groupMessage,
      @NonNull ImageView ivFeedbackFinish, @NonNull RatingBar rbFeedback,
      @NonNull TextInputEditText tietFeedbackMessage, @NonNull TextInputLayout tilFeedbackMessage,
      @NonNull TextView tvFeedbackBody, @NonNull TextView tvFeedbackFinishTitle,
      @NonNull TextView tvFeedbackMessageTitle, @NonNull TextView tvFeedbackTitle) {
    this.rootView = rootView;
    this.btnFeedbackClose = btnFeedbackClose;
    this.btnFeedbackMainAction = btnFeedbackMainAction;
    this.groupFinish = groupFinish;
    this.groupMain = groupMain;
    this.groupMessage = groupMessage;
    this.ivFeedbackFinish = ivFeedbackFinish;
    this.rbFeedback = rbFeedback;
    this.tietFeedbackMessage = tietFeedbackMessage;
    this.tilFeedbackMessage = tilFeedbackMessage;
    this.tvFeedbackBody = tvFeedbackBody;
    this.tvFeedbackFinishTitle = tvFeedbackFinishTitle;
    this.tvFeedbackMessageTitle = tvFeedbackMessageTitle;
    this.tvFeedbackTitle = tvFeedbackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FBottomSheetFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the inflater has no container from which to
    // derive the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FBottomSheetFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach: parent is passed only so it can build layout params
    // for the root, and the add is done by hand below. When attachToParent is true, parent must be
    // non-null, or addView is invoked on null.
    View root = inflater.inflate(R.layout.f_bottom_sheet_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FBottomSheetFeedbackBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed, for the message below.
    int id;
    missingId: {
      id = R.id.btnFeedbackClose;
      // Lookups run in field order and stop at the first null, so only that one ID is reported.
      // For example, if rbFeedback and tvFeedbackTitle were both absent, the exception names
      // rbFeedback.
      ImageButton btnFeedbackClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackClose == null) {
        break missingId;
      }

      id = R.id.btnFeedbackMainAction;
      Button btnFeedbackMainAction = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackMainAction == null) {
        break missingId;
      }

      id = R.id.groupFinish;
      Group groupFinish = ViewBindings.findChildViewById(rootView, id);
      if (groupFinish == null) {
        break missingId;
      }

      id = R.id.groupMain;
      Group groupMain = ViewBindings.findChildViewById(rootView, id);
      if (groupMain == null) {
        break missingId;
      }

      id = R.id.groupMessage;
      Group groupMessage = ViewBindings.findChildViewById(rootView, id);
      if (groupMessage == null) {
        break missingId;
      }

      id = R.id.ivFeedbackFinish;
      ImageView ivFeedbackFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackFinish == null) {
        break missingId;
      }

      id = R.id.rbFeedback;
      RatingBar rbFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedback == null) {
        break missingId;
      }

      id = R.id.tietFeedbackMessage;
      TextInputEditText tietFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (tietFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.tilFeedbackMessage;
      TextInputLayout tilFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.tvFeedbackBody;
      TextView tvFeedbackBody = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackBody == null) {
        break missingId;
      }

      id = R.id.tvFeedbackFinishTitle;
      TextView tvFeedbackFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackFinishTitle == null) {
        break missingId;
      }

      id = R.id.tvFeedbackMessageTitle;
      TextView tvFeedbackMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackMessageTitle == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTitle;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      return new FBottomSheetFeedbackBinding((ConstraintLayout) rootView, btnFeedbackClose,
          btnFeedbackMainAction, groupFinish, groupMain, groupMessage, ivFeedbackFinish, rbFeedback,
          tietFeedbackMessage, tilFeedbackMessage, tvFeedbackBody, tvFeedbackFinishTitle,
          tvFeedbackMessageTitle, tvFeedbackTitle);
    }
    // Turns the numeric ID into its full package:type/entry resource name so the message is
    // readable. If the ID has no name, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
