/*
 * Holds typed, final references to the views of the onboarding layout: a button, an ImageView, a
 * LinearLayout and a ViewPager2, all under a ConstraintLayout root. The inflate overloads create
 * the layout and delegate to bind, which can also be called on an existing tree. bind finds the
 * four views in order and builds the holder, or throws naming the first missing id.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.evdenix.cashback.bonus.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  /**
   * Layout root. bind casts it to ConstraintLayout, so a different root element type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOnBoardingNext;

  @NonNull
  public final ImageView ivOnBoardingClose;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ViewPager2 vpOnBoarding;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOnBoardingNext, @NonNull ImageView ivOnBoardingClose,
      @NonNull LinearLayout llIndicator, @NonNull ViewPager2 vpOnBoarding) {
    this.rootView = rootView;
    this.btnOnBoardingNext = btnOnBoardingNext;
    this.ivOnBoardingClose = ivOnBoardingClose;
    this.llIndicator = llIndicator;
    this.vpOnBoarding = vpOnBoarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container; the same as passing a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation and done by addView below, so bind receives the
    // layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, and a null result breaks out with id unchanged. For example,
    // if llIndicator is missing, the exception names llIndicator's id and vpOnBoarding is never
    // looked up.
    missingId: {
      id = R.id.btnOnBoardingNext;
      Button btnOnBoardingNext = ViewBindings.findChildViewById(rootView, id);
      if (btnOnBoardingNext == null) {
        break missingId;
      }

      id = R.id.ivOnBoardingClose;
      ImageView ivOnBoardingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOnBoardingClose == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.vpOnBoarding;
      ViewPager2 vpOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (vpOnBoarding == null) {
        break missingId;
      }

      // Only reached when all four views were found; the cast assumes a ConstraintLayout root.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, btnOnBoardingNext,
          ivOnBoardingClose, llIndicator, vpOnBoarding);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
