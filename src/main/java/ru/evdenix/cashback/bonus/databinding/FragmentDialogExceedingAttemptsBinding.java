/*
 * Binds the two required views of the fragment_dialog_exceeding_attempts layout, a button and a
 * text view, to typed fields under a ConstraintLayout root. Both inflate methods lead into bind,
 * which checks btnGotIt first and then tvExceedingAttemptsInfo. It either returns a full binding
 * or throws a NullPointerException naming the first id not found.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentDialogExceedingAttemptsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final TextView tvExceedingAttemptsInfo;

  private FragmentDialogExceedingAttemptsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotIt, @NonNull TextView tvExceedingAttemptsInfo) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tvExceedingAttemptsInfo = tvExceedingAttemptsInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogExceedingAttemptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogExceedingAttemptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view to parent afterwards, so bind always receives
    // the layout's own root rather than the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_dialog_exceeding_attempts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogExceedingAttemptsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btnGotIt;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.tvExceedingAttemptsInfo;
      TextView tvExceedingAttemptsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExceedingAttemptsInfo == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentDialogExceedingAttemptsBinding((ConstraintLayout) rootView, btnGotIt,
          tvExceedingAttemptsInfo);
    }
    // If only the text view is missing, id still holds R.id.tvExceedingAttemptsInfo at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
