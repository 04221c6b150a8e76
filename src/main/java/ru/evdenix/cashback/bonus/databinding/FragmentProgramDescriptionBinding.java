/*
 * Wraps the program description layout, a NestedScrollView root holding a progress bar and three
 * text views. inflate builds the view tree and calls bind. bind finds the four children in order,
 * pbProgramInfo first and tvMaxHoldDoneCondition last, and builds the binding only if all are
 * present. Otherwise it throws with the resource name of the first missing one.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentProgramDescriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView; bind casts the given view to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProgressBar pbProgramInfo;

  @NonNull
  public final TextView tvIndividualConditionText;

  @NonNull
  public final TextView tvMaxHoldCondition;

  @NonNull
  public final TextView tvMaxHoldDoneCondition;

  /**
   * Private; instances come only from bind, which has checked each view against null.
   */
  private FragmentProgramDescriptionBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressBar pbProgramInfo, @NonNull TextView tvIndividualConditionText,
      @NonNull TextView tvMaxHoldCondition, @NonNull TextView tvMaxHoldDoneCondition) {
    this.rootView = rootView;
    this.pbProgramInfo = pbProgramInfo;
    this.tvIndividualConditionText = tvIndividualConditionText;
    this.tvMaxHoldCondition = tvMaxHoldCondition;
    this.tvMaxHoldDoneCondition = tvMaxHoldDoneCondition;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; a non-null
    // parent with attach false only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_program_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramDescriptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each break carries the current id to the throw. For a layout missing only
    // tvMaxHoldCondition, the message names it after pbProgramInfo and tvIndividualConditionText
    // were found.
    missingId: {
      id = R.id.pbProgramInfo;
      ProgressBar pbProgramInfo = ViewBindings.findChildViewById(rootView, id);
      if (pbProgramInfo == null) {
        break missingId;
      }

      id = R.id.tvIndividualConditionText;
      TextView tvIndividualConditionText = ViewBindings.findChildViewById(rootView, id);
      if (tvIndividualConditionText == null) {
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

      // Throws ClassCastException if the bound root is not a NestedScrollView.
      return new FragmentProgramDescriptionBinding((NestedScrollView) rootView, pbProgramInfo,
          tvIndividualConditionText, tvMaxHoldCondition, tvMaxHoldDoneCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
