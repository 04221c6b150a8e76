/*
 * Gives typed references to the views of the fragment_sms_code_auth layout: its LinearLayout root,
 * a Button, a TextInputEditText, a second LinearLayout, a ProgressBar, a Toolbar and two
 * TextViews. inflate builds the tree and passes the root to bind; bind resolves the seven children
 * once, in declaration order, and the result never changes. Its fields and lookup order match
 * FragmentSmsCodeBinding below, which differs only in the layout it inflates.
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

public final class FragmentSmsCodeAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSentSmsCodeAgain;

  @NonNull
  public final TextInputEditText etCode;

  /**
   * A LinearLayout kept separate from rootView; bind searches only below the root for it, so it
   * can never be the root itself.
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

  private FragmentSmsCodeAuthBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSmsCodeAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's LinearLayout root rather than the parent,
    // which the cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_sms_code_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Seven lookups run in order, and the first null leaves the block by break with id still set
    // to that view's id.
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

      // The root cast needs a LinearLayout; only this return, after every lookup has succeeded,
      // avoids the exception below.
      return new FragmentSmsCodeAuthBinding((LinearLayout) rootView, btnSentSmsCodeAgain, etCode,
          llCountDownTimer, progressBar, toolbar, tvCountDownTimer, tvSmsSendingInfo);
    }
    // If the code field is the first missing view, id is R.id.etCode and the message ends with its
    // package:id/etCode name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
