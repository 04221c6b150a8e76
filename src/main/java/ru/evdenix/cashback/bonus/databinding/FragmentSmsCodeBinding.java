/*
 * Exposes the views of the fragment_sms_code layout as final typed fields: a LinearLayout root
 * with a Button, a TextInputEditText, a second LinearLayout, a ProgressBar, a Toolbar and two
 * TextViews. Either inflate the layout, which hands the new root straight to bind, or bind an
 * existing root; bind finds all seven children or throws. The field set and lookup order are the
 * same as in FragmentSmsCodeAuthBinding above.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.evdenix.cashback.bonus.R;

public final class FragmentSmsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSentSmsCodeAgain;

  @NonNull
  public final TextInputEditText etCode;

  /**
   * Found by id among the root's descendants, not the root, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llCountDownTimer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvSmsSendingInfo;

  private FragmentSmsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSentSmsCodeAgain, @NonNull TextInputEditText etCode,
      @NonNull LinearLayout llCountDownTimer, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvCountDownTimer,
      @NonNull TextView tvSmsSendingInfo) {
    this.rootView = rootView;
    this.btnSentSmsCodeAgain = btnSentSmsCodeAgain;
    this.etCode = etCode;
    this.llCountDownTimer = llCountDownTimer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvSmsSendingInfo = tvSmsSendingInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; addView below attaches it, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is btnSentSmsCodeAgain, etCode, llCountDownTimer, progressBar, toolbar,
    // tvCountDownTimer, tvSmsSendingInfo, and break leaves on the first null.
    missingId: {
      id = R.id.btnSentSmsCodeAgain;
      Button btnSentSmsCodeAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSentSmsCodeAgain == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.llCountDownTimer;
      LinearLayout llCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (llCountDownTimer == null) {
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

      id = R.id.tvCountDownTimer;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tvSmsSendingInfo;
      TextView tvSmsSendingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsSendingInfo == null) {
        break missingId;
      }

      // Reached only with all seven children found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSmsCodeBinding((LinearLayout) rootView, btnSentSmsCodeAgain, etCode,
          llCountDownTimer, progressBar, toolbar, tvCountDownTimer, tvSmsSendingInfo);
    }
    // Example: with toolbar and tvCountDownTimer both missing, the earlier toolbar check breaks
    // first, so the message names the package:id/toolbar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
