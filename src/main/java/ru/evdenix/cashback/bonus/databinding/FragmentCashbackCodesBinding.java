/*
 * Inflates or wraps fragment_cashback_codes and holds the root and its five child views as final
 * fields. Every entry point goes through bind, which checks the children in a fixed order and
 * builds the binding only when all of them are present. bind only finds the views: it sets no
 * adapter or layout manager on rvCacheBackCodes and shows or hides nothing.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.evdenix.cashback.bonus.R;

/**
 * Binds fragment_cashback_codes: the code field with its apply button, the list of codes and its
 * progress bar.
 */
public final class FragmentCashbackCodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyCachebackCode;

  @NonNull
  public final TextInputEditText etCacheBackCode;

  @NonNull
  public final ProgressBar pbCacheBackCode;

  @NonNull
  public final RecyclerView rvCacheBackCodes;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCashbackCodesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyCachebackCode, @NonNull TextInputEditText etCacheBackCode,
      @NonNull ProgressBar pbCacheBackCode, @NonNull RecyclerView rvCacheBackCodes,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnApplyCachebackCode = btnApplyCachebackCode;
    this.etCacheBackCode = etCacheBackCode;
    this.pbCacheBackCode = pbCacheBackCode;
    this.rvCacheBackCodes = rvCacheBackCodes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashbackCodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashbackCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, and the parent, if any, only
    // provides layout params. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_cashback_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashbackCodesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // id is reassigned before each lookup, so a break leaves the failing id in place for the
    // message. The search starts below the root, so a root that is not a ViewGroup finds nothing
    // and reports btnApplyCachebackCode.
    missingId: {
      id = R.id.btnApplyCachebackCode;
      Button btnApplyCachebackCode = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCachebackCode == null) {
        break missingId;
      }

      id = R.id.etCacheBackCode;
      TextInputEditText etCacheBackCode = ViewBindings.findChildViewById(rootView, id);
      if (etCacheBackCode == null) {
        break missingId;
      }

      id = R.id.pbCacheBackCode;
      ProgressBar pbCacheBackCode = ViewBindings.findChildViewById(rootView, id);
      if (pbCacheBackCode == null) {
        break missingId;
      }

      id = R.id.rvCacheBackCodes;
      RecyclerView rvCacheBackCodes = ViewBindings.findChildViewById(rootView, id);
      if (rvCacheBackCodes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragmentCashbackCodesBinding((LinearLayout) rootView, btnApplyCachebackCode,
          etCacheBackCode, pbCacheBackCode, rvCacheBackCodes, toolbar);
    }
    // For example, with only rvCacheBackCodes missing, the message is "Missing required view with
    // ID: <package>:id/rvCacheBackCodes", after the three earlier lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
