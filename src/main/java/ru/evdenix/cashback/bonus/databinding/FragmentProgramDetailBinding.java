/*
 * Holds direct references to the twelve child views of the fragment_program_detail layout plus its
 * LinearLayout root, so callers use fields instead of repeated lookups. Both inflate overloads
 * build the view tree and hand it to bind. bind can also be called on a view that is already
 * inflated. bind finds every child by ID and calls the private constructor only once all are
 * found. A binding therefore always has every field filled, and if any view is absent bind throws
 * rather than returning a partial object.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.evdenix.cashback.bonus.R;

public final class FragmentProgramDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root to
   * that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGotoProgram;

  @NonNull
  public final CoordinatorLayout clDetails;

  @NonNull
  public final ImageView ivProgramLogo;

  @NonNull
  public final ImageView ivViewLike;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCashRate;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvGeneralConditions;

  @NonNull
  public final TextView tvProgramInfoMessage;

  @NonNull
  public final ViewPager2 vPager;

  private FragmentProgramDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGotoProgram, @NonNull CoordinatorLayout clDetails,
      @NonNull ImageView ivProgramLogo, @NonNull ImageView ivViewLike, @NonNull TabLayout tabLayout,
      @NonNull TextView textView, @NonNull Toolbar toolbar, @NonNull TextView tvCashRate,
      @NonNull TextView tvCurrency, @NonNull TextView tvGeneralConditions,
      @NonNull TextView tvProgramInfoMessage, @NonNull ViewPager2 vPager) {
    this.rootView = rootView;
    this.btnGotoProgram = btnGotoProgram;
    this.clDetails = clDetails;
    this.ivProgramLogo = ivProgramLogo;
    this.ivViewLike = ivViewLike;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvCashRate = tvCashRate;
    this.tvCurrency = tvCurrency;
    this.tvGeneralConditions = tvGeneralConditions;
    this.tvProgramInfoMessage = tvProgramInfoMessage;
    this.vPager = vPager;
  }

  /**
   * Satisfies ViewBinding by returning the exact root view that bind received, the top of the tree
   * that every field lives under.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand only when
   * attachToParent is true, while passing parent to inflate still lets it supply layout params;
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labeled block, and the first one not
   * found breaks out with id still set to its ID. For example, if tabLayout is absent, the four
   * earlier lookups succeed, id equals R.id.tabLayout at the break, and the exception names that
   * resource.
   */
  @NonNull
  public static FragmentProgramDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup rather than after it, which is what makes it point at the
    // failing view when a break happens.
    missingId: {
      id = R.id.btnGotoProgram;
      // findChildViewById is generic and searches the children of rootView, so a view under this
      // ID that is not a Button fails with ClassCastException at this assignment rather than later
      // at use.
      Button btnGotoProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoProgram == null) {
        break missingId;
      }

      id = R.id.clDetails;
      CoordinatorLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      id = R.id.ivProgramLogo;
      ImageView ivProgramLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramLogo == null) {
        break missingId;
      }

      id = R.id.ivViewLike;
      ImageView ivViewLike = ViewBindings.findChildViewById(rootView, id);
      if (ivViewLike == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCashRate;
      TextView tvCashRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRate == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvGeneralConditions;
      TextView tvGeneralConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralConditions == null) {
        break missingId;
      }

      id = R.id.tvProgramInfoMessage;
      TextView tvProgramInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramInfoMessage == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager2 vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, and the cast requires the layout root to
      // be a LinearLayout.
      return new FragmentProgramDetailBinding((LinearLayout) rootView, btnGotoProgram, clDetails,
          ivProgramLogo, ivViewLike, tabLayout, textView, toolbar, tvCashRate, tvCurrency,
          tvGeneralConditions, tvProgramInfoMessage, vPager);
    }
    // Reached only through a break, and getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
