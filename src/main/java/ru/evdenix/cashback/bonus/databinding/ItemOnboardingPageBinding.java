/*
 * Gives typed access to the item_onboarding_page layout, a ConstraintLayout holding one ImageView,
 * two TextViews and three Guideline views. inflate builds the tree and passes it to bind, which
 * checks the six IDs one after another and constructs the binding only once all are found. The
 * fields are final, so an instance always holds the same views.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class ItemOnboardingPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horGuidelineTop;

  @NonNull
  public final ImageView ivWelcome1Img1;

  @NonNull
  public final TextView tvOnBoardingMessage;

  @NonNull
  public final TextView tvOnBoardingTitle;

  @NonNull
  public final Guideline verGuidelineEnd;

  @NonNull
  public final Guideline verGuidelineStart;

  private ItemOnboardingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horGuidelineTop, @NonNull ImageView ivWelcome1Img1,
      @NonNull TextView tvOnBoardingMessage, @NonNull TextView tvOnBoardingTitle,
      @NonNull Guideline verGuidelineEnd, @NonNull Guideline verGuidelineStart) {
    this.rootView = rootView;
    this.horGuidelineTop = horGuidelineTop;
    this.ivWelcome1Img1 = ivWelcome1Img1;
    this.tvOnBoardingMessage = tvOnBoardingMessage;
    this.tvOnBoardingTitle = tvOnBoardingTitle;
    this.verGuidelineEnd = verGuidelineEnd;
    this.verGuidelineStart = verGuidelineStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes that need a container are not applied,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so addView below is the only place the view
    // joins parent. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingPageBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing one.
    int id;
    // Each failed lookup stores its ID and breaks out of this labeled block to the throw. The
    // checks run in field order, so verGuidelineStart is reported only when the other five were
    // found.
    missingId: {
      Guideline horGuidelineTop = ViewBindings.findChildViewById(rootView, R.id.horGuidelineTop);
      if (horGuidelineTop == null) {
        id = R.id.horGuidelineTop;
        break missingId;
      }

      ImageView ivWelcome1Img1 = ViewBindings.findChildViewById(rootView, R.id.ivWelcome1Img1);
      if (ivWelcome1Img1 == null) {
        id = R.id.ivWelcome1Img1;
        break missingId;
      }

      TextView tvOnBoardingMessage = ViewBindings.findChildViewById(rootView, R.id.tvOnBoardingMessage);
      if (tvOnBoardingMessage == null) {
        id = R.id.tvOnBoardingMessage;
        break missingId;
      }

      TextView tvOnBoardingTitle = ViewBindings.findChildViewById(rootView, R.id.tvOnBoardingTitle);
      if (tvOnBoardingTitle == null) {
        id = R.id.tvOnBoardingTitle;
        break missingId;
      }

      Guideline verGuidelineEnd = ViewBindings.findChildViewById(rootView, R.id.verGuidelineEnd);
      if (verGuidelineEnd == null) {
        id = R.id.verGuidelineEnd;
        break missingId;
      }

      Guideline verGuidelineStart = ViewBindings.findChildViewById(rootView, R.id.verGuidelineStart);
      if (verGuidelineStart == null) {
        id = R.id.verGuidelineStart;
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout.
      return new ItemOnboardingPageBinding((ConstraintLayout) rootView, horGuidelineTop,
          ivWelcome1Img1, tvOnBoardingMessage, tvOnBoardingTitle, verGuidelineEnd,
          verGuidelineStart);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
