/*
 * Turns the fragment_category layout into a binding with typed references to its button, progress
 * bar, spinner and toolbar. bind is the one place that resolves these views; the inflate overloads
 * only produce the root and hand it on. The private constructor is reached only after four
 * successful lookups, so callers can use each field without null checks.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

/**
 * Binds fragment_category: the category spinner, its apply button and the progress bar.
 */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyNewSettingList;

  @NonNull
  public final ProgressBar pbCategory;

  /**
   * bind sets no adapter or selection on the spinner; it only finds it.
   */
  @NonNull
  public final Spinner spinnerFilterCategory;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyNewSettingList, @NonNull ProgressBar pbCategory,
      @NonNull Spinner spinnerFilterCategory, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnApplyNewSettingList = btnApplyNewSettingList;
    this.pbCategory = pbCategory;
    this.spinnerFilterCategory = spinnerFilterCategory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it decides the root's layout params. Attaching is a separate addView
    // step that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // If pbCategory is missing, id is R.id.pbCategory at the break and the spinner and toolbar
    // lookups are skipped.
    missingId: {
      id = R.id.btnApplyNewSettingList;
      Button btnApplyNewSettingList = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyNewSettingList == null) {
        break missingId;
      }

      id = R.id.pbCategory;
      ProgressBar pbCategory = ViewBindings.findChildViewById(rootView, id);
      if (pbCategory == null) {
        break missingId;
      }

      id = R.id.spinnerFilterCategory;
      Spinner spinnerFilterCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilterCategory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragmentCategoryBinding((LinearLayout) rootView, btnApplyNewSettingList,
          pbCategory, spinnerFilterCategory, toolbar);
    }
    // The resource name, not the raw int, goes into the NullPointerException message, so the
    // failing view is readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
