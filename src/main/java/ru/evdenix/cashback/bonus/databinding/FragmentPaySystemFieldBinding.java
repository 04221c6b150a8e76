/*
 * Wraps the pay-system field layout, a LinearLayout root with fourteen named children: image
 * views, a button, a nested LinearLayout, a progress bar, a toolbar and several text views.
 * Callers either inflate or bind; inflate only creates the view tree, optionally attaches it, and
 * hands it to bind. bind searches the root for each child id in declaration order. It either
 * builds the binding through the private constructor or throws NullPointerException naming the
 * first id not found, so every public field of a returned binding is non-null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentPaySystemFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are final and assigned once in the constructor, so they point at the
   * same views for the whole life of the binding.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final Button btnGetMoney;

  @NonNull
  public final AppCompatImageView ivConvertInfo;

  @NonNull
  public final LinearLayout llDynamicFields;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAvailBalance;

  @NonNull
  public final TextView tvAvailConvertedBalance;

  @NonNull
  public final TextView tvFinalSum;

  @NonNull
  public final TextView tvFinalSumLabel;

  @NonNull
  public final TextView tvPayTypeComNote;

  @NonNull
  public final TextView tvPayTypeComNoteLabel;

  @NonNull
  public final TextView tvRateInfo;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentPaySystemFieldBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull Button btnGetMoney,
      @NonNull AppCompatImageView ivConvertInfo, @NonNull LinearLayout llDynamicFields,
      @NonNull ProgressBar progressBar, @NonNull TextView textView3, @NonNull Toolbar toolbar,
      @NonNull TextView tvAvailBalance, @NonNull TextView tvAvailConvertedBalance,
      @NonNull TextView tvFinalSum, @NonNull TextView tvFinalSumLabel,
      @NonNull TextView tvPayTypeComNote, @NonNull TextView tvPayTypeComNoteLabel,
      @NonNull TextView tvRateInfo) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.btnGetMoney = btnGetMoney;
    this.ivConvertInfo = ivConvertInfo;
    this.llDynamicFields = llDynamicFields;
    this.progressBar = progressBar;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.tvAvailBalance = tvAvailBalance;
    this.tvAvailConvertedBalance = tvAvailConvertedBalance;
    this.tvFinalSum = tvFinalSum;
    this.tvFinalSumLabel = tvFinalSumLabel;
    this.tvPayTypeComNote = tvPayTypeComNote;
    this.tvPayTypeComNoteLabel = tvPayTypeComNoteLabel;
    this.tvRateInfo = tvRateInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaySystemFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent: the root comes back detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaySystemFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater derive layout params from it;
    // the explicit addView then attaches, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_pay_system_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaySystemFieldBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming that child. If btnGetMoney
    // and tvRateInfo are both missing, the message names btnGetMoney, because it is checked second
    // and tvRateInfo last.
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.btnGetMoney;
      Button btnGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMoney == null) {
        break missingId;
      }

      id = R.id.ivConvertInfo;
      AppCompatImageView ivConvertInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivConvertInfo == null) {
        break missingId;
      }

      id = R.id.llDynamicFields;
      LinearLayout llDynamicFields = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicFields == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by the pay-node selection binding; the search stays under
      // this rootView, so the shared id finds only this layout's toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAvailBalance;
      TextView tvAvailBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailBalance == null) {
        break missingId;
      }

      id = R.id.tvAvailConvertedBalance;
      TextView tvAvailConvertedBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailConvertedBalance == null) {
        break missingId;
      }

      id = R.id.tvFinalSum;
      TextView tvFinalSum = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalSum == null) {
        break missingId;
      }

      id = R.id.tvFinalSumLabel;
      TextView tvFinalSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalSumLabel == null) {
        break missingId;
      }

      id = R.id.tvPayTypeComNote;
      TextView tvPayTypeComNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeComNote == null) {
        break missingId;
      }

      id = R.id.tvPayTypeComNoteLabel;
      TextView tvPayTypeComNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeComNoteLabel == null) {
        break missingId;
      }

      id = R.id.tvRateInfo;
      TextView tvRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRateInfo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; eight of them are TextView, so
      // swapping two of those still compiles but binds each field to the wrong view.
      return new FragmentPaySystemFieldBinding((LinearLayout) rootView, appCompatImageView2,
          btnGetMoney, ivConvertInfo, llDynamicFields, progressBar, textView3, toolbar,
          tvAvailBalance, tvAvailConvertedBalance, tvFinalSum, tvFinalSumLabel, tvPayTypeComNote,
          tvPayTypeComNoteLabel, tvRateInfo);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // :id/tvFinalSum after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
