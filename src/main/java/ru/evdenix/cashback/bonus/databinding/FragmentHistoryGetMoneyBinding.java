/*
 * Binds the fragment_history_get_money layout and exposes typed references to a status chip group,
 * a progress bar, the payouts list, a toolbar, and the title and description used when there are
 * no payouts. The inflate overloads create the tree and hand it to bind, while bind alone serves
 * roots that already exist. bind checks six children in declaration order and builds the holder
 * only if every one of them is present; otherwise it throws with the missing view's resource name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.evdenix.cashback.bonus.R;

public final class FragmentHistoryGetMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup cgStatus;

  @NonNull
  public final ProgressBar pbPayouts;

  @NonNull
  public final RecyclerView rvPayouts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoPayoutsDesc;

  @NonNull
  public final TextView tvNoPayoutsTitle;

  private FragmentHistoryGetMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup cgStatus, @NonNull ProgressBar pbPayouts,
      @NonNull RecyclerView rvPayouts, @NonNull Toolbar toolbar, @NonNull TextView tvNoPayoutsDesc,
      @NonNull TextView tvNoPayoutsTitle) {
    this.rootView = rootView;
    this.cgStatus = cgStatus;
    this.pbPayouts = pbPayouts;
    this.rvPayouts = rvPayouts;
    this.toolbar = toolbar;
    this.tvNoPayoutsDesc = tvNoPayoutsDesc;
    this.tvNoPayoutsTitle = tvNoPayoutsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryGetMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached with no container, leaving the root without parent-supplied
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryGetMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be generated, and attaching is deferred,
    // so the value returned here is always the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_history_get_money, parent, false);
    // Only a true flag dereferences parent, so a null parent is allowed exactly when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryGetMoneyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failure. Because id is updated before every
    // search, when for example rvPayouts is absent, id still equals R.id.rvPayouts at the break.
    missingId: {
      id = R.id.cgStatus;
      ChipGroup cgStatus = ViewBindings.findChildViewById(rootView, id);
      if (cgStatus == null) {
        break missingId;
      }

      id = R.id.pbPayouts;
      ProgressBar pbPayouts = ViewBindings.findChildViewById(rootView, id);
      if (pbPayouts == null) {
        break missingId;
      }

      id = R.id.rvPayouts;
      RecyclerView rvPayouts = ViewBindings.findChildViewById(rootView, id);
      if (rvPayouts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoPayoutsDesc;
      TextView tvNoPayoutsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPayoutsDesc == null) {
        break missingId;
      }

      id = R.id.tvNoPayoutsTitle;
      TextView tvNoPayoutsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPayoutsTitle == null) {
        break missingId;
      }

      // All six views were found, so every field passed to the constructor is non-null, matching
      // the annotations.
      return new FragmentHistoryGetMoneyBinding((LinearLayout) rootView, cgStatus, pbPayouts,
          rvPayouts, toolbar, tvNoPayoutsDesc, tvNoPayoutsTitle);
    }
    // getResourceName yields the package, type and entry, such as
    // ru.evdenix.cashback.bonus:id/cgStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
