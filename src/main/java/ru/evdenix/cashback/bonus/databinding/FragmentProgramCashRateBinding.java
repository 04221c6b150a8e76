/*
 * Wraps the program cash-rate layout, a LinearLayout root holding an info image, two inner
 * LinearLayouts, a progress bar, a recycler list and three text views. The inflate overloads build
 * the view tree, attach it only on request, and delegate to bind. bind resolves each of the eight
 * children by id in declaration order and passes them to the private constructor. Otherwise it
 * throws NullPointerException with the resource name of the first child not found.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentProgramCashRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields, set once in the constructor; on any binding that bind returns, none of
   * them is null.
   */
  @NonNull
  public final ImageView ivCashbackInfo;

  @NonNull
  public final LinearLayout llHowToCheckCashbackPercent;

  @NonNull
  public final LinearLayout llRateList;

  @NonNull
  public final ProgressBar pbProgramCashRate;

  @NonNull
  public final RecyclerView rvListCashRate;

  @NonNull
  public final TextView tvCashRateInfo;

  @NonNull
  public final TextView tvHowToCheckCashbackPercent;

  @NonNull
  public final TextView tvRateList;

  /**
   * Private, so that only bind, after its null checks, can create an instance.
   */
  private FragmentProgramCashRateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCashbackInfo, @NonNull LinearLayout llHowToCheckCashbackPercent,
      @NonNull LinearLayout llRateList, @NonNull ProgressBar pbProgramCashRate,
      @NonNull RecyclerView rvListCashRate, @NonNull TextView tvCashRateInfo,
      @NonNull TextView tvHowToCheckCashbackPercent, @NonNull TextView tvRateList) {
    this.rootView = rootView;
    this.ivCashbackInfo = ivCashbackInfo;
    this.llHowToCheckCashbackPercent = llHowToCheckCashbackPercent;
    this.llRateList = llRateList;
    this.pbProgramCashRate = pbProgramCashRate;
    this.rvListCashRate = rvListCashRate;
    this.tvCashRateInfo = tvCashRateInfo;
    this.tvHowToCheckCashbackPercent = tvHowToCheckCashbackPercent;
    this.tvRateList = tvRateList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramCashRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramCashRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use its layout params; attaching happens
    // in the addView step, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_program_cash_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramCashRateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // A break leaves id set to the child that failed, so if both rvListCashRate and tvRateList are
    // missing, the message names rvListCashRate, the earlier check.
    missingId: {
      id = R.id.ivCashbackInfo;
      ImageView ivCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCashbackInfo == null) {
        break missingId;
      }

      // Both inner LinearLayouts are found by their own ids inside the root, which is a separate
      // LinearLayout cast in the final step.
      id = R.id.llHowToCheckCashbackPercent;
      LinearLayout llHowToCheckCashbackPercent = ViewBindings.findChildViewById(rootView, id);
      if (llHowToCheckCashbackPercent == null) {
        break missingId;
      }

      id = R.id.llRateList;
      LinearLayout llRateList = ViewBindings.findChildViewById(rootView, id);
      if (llRateList == null) {
        break missingId;
      }

      id = R.id.pbProgramCashRate;
      ProgressBar pbProgramCashRate = ViewBindings.findChildViewById(rootView, id);
      if (pbProgramCashRate == null) {
        break missingId;
      }

      id = R.id.rvListCashRate;
      RecyclerView rvListCashRate = ViewBindings.findChildViewById(rootView, id);
      if (rvListCashRate == null) {
        break missingId;
      }

      id = R.id.tvCashRateInfo;
      TextView tvCashRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRateInfo == null) {
        break missingId;
      }

      id = R.id.tvHowToCheckCashbackPercent;
      TextView tvHowToCheckCashbackPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToCheckCashbackPercent == null) {
        break missingId;
      }

      id = R.id.tvRateList;
      TextView tvRateList = ViewBindings.findChildViewById(rootView, id);
      if (tvRateList == null) {
        break missingId;
      }

      // Argument order must match the constructor; two LinearLayouts and three TextViews share
      // types, so a swap among them still compiles but wires the wrong views.
      return new FragmentProgramCashRateBinding((LinearLayout) rootView, ivCashbackInfo,
          llHowToCheckCashbackPercent, llRateList, pbProgramCashRate, rvListCashRate,
          tvCashRateInfo, tvHowToCheckCashbackPercent, tvRateList);
    }
    // getResourceName returns the package:type/entry form, so the message ends in the failed
    // child's id entry after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
