/*
 * Gives typed, non-null access to the views of the additional-info fragment layout. inflate builds
 * the tree from R.layout.fragment_additional_info, attaches it to a parent only on request, and
 * hands the root to bind. bind resolves seven required IDs in order and either builds the instance
 * or throws naming the first ID not found. The root is a LinearLayout and is held separately from
 * llAdditionalInfo, a LinearLayout looked up inside it.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

@SuppressWarnings("all,allChecks")
public final class FragmentAdditionalInfoBinding implements ViewBinding {
  /**
   * bind casts the incoming view to LinearLayout, so a tree with another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivConvertInfo;

  /**
   * A second LinearLayout found by ID beneath the root. It is a distinct reference from rootView,
   * so changes to one do not touch the other's children.
   */
  @NonNull
  public final LinearLayout llAdditionalInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGeneralConditionText;

  @NonNull
  public final TextView tvMaxHoldCondition;

  @NonNull
  public final TextView tvMaxHoldDoneCondition;

  /**
   * Reached only from bind, once each of the seven views has been found.
   */
  private FragmentAdditionalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivConvertInfo, @NonNull LinearLayout llAdditionalInfo,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvGeneralConditionText, @NonNull TextView tvMaxHoldCondition,
      @NonNull TextView tvMaxHoldDoneCondition) {
    this.rootView = rootView;
    this.ivConvertInfo = ivConvertInfo;
    this.llAdditionalInfo = llAdditionalInfo;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvGeneralConditionText = tvGeneralConditionText;
    this.tvMaxHoldCondition = tvMaxHoldCondition;
    this.tvMaxHoldDoneCondition = tvMaxHoldDoneCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; the add is done by hand. A true
    // attachToParent with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.fragment_additional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalInfoBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after any break, it holds the ID that was not
    // found.
    int id;
    missingId: {
      // Lookups go in field order and the first null breaks out. If tvMaxHoldCondition and toolbar
      // were both missing, the message names toolbar, because it is checked first.
      id = R.id.ivConvertInfo;
      AppCompatImageView ivConvertInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivConvertInfo == null) {
        break missingId;
      }

      id = R.id.llAdditionalInfo;
      LinearLayout llAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGeneralConditionText;
      TextView tvGeneralConditionText = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralConditionText == null) {
        break missingId;
      }

      id = R.id.tvMaxHoldCondition;
      TextView tvMaxHoldCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHoldCondition == null) {
        break missingId;
      }

      id = R.id.tvMaxHoldDoneCondition;
      TextView tvMaxHoldDoneCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHoldDoneCondition == null) {
        break missingId;
      }

      // Arguments are passed by position, and several neighbouring parameters are TextViews. A
      // swapped pair here would still compile, so this order must match the constructor's.
      return new FragmentAdditionalInfoBinding((LinearLayout) rootView, ivConvertInfo,
          llAdditionalInfo, progressBar, toolbar, tvGeneralConditionText, tvMaxHoldCondition,
          tvMaxHoldDoneCondition);
    }
    // Builds a readable package:type/entry name from the ID. An unnamed ID makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
