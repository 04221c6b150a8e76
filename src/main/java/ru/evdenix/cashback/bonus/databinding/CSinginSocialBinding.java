/*
 * Holds direct references to the views of the c_singin_social layout: a ConstraintLayout root with
 * six ImageView children and one TextView. Both inflate overloads inflate the layout detached and
 * hand its root to bind. bind resolves every child by ID in a fixed order and throws on the first
 * one it cannot find. Instances exist only through bind, so callers can use any field without a
 * null check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class CSinginSocialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSignInApple;

  @NonNull
  public final ImageView ivSignInFacebook;

  @NonNull
  public final ImageView ivSignInGoogle;

  @NonNull
  public final ImageView ivSignInOdn;

  @NonNull
  public final ImageView ivSignInVK;

  @NonNull
  public final ImageView ivSignInYandex;

  @NonNull
  public final TextView tvAuthOtherOptionInfo;

  private CSinginSocialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSignInApple,
      @NonNull ImageView ivSignInFacebook, @NonNull ImageView ivSignInGoogle,
      @NonNull ImageView ivSignInOdn, @NonNull ImageView ivSignInVK,
      @NonNull ImageView ivSignInYandex, @NonNull TextView tvAuthOtherOptionInfo) {
    this.rootView = rootView;
    this.ivSignInApple = ivSignInApple;
    this.ivSignInFacebook = ivSignInFacebook;
    this.ivSignInGoogle = ivSignInGoogle;
    this.ivSignInOdn = ivSignInOdn;
    this.ivSignInVK = ivSignInVK;
    this.ivSignInYandex = ivSignInYandex;
    this.tvAuthOtherOptionInfo = tvAuthOtherOptionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSinginSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the result is neither attached nor given container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSinginSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is the layout root that
    // bind expects. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.c_singin_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSinginSocialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A miss jumps past the return to the error path below with id still set to the failing ID.
    // For example, if only ivSignInVK is absent, the five earlier lookups succeed, ivSignInYandex
    // and the TextView are never searched, and the message names ivSignInVK.
    missingId: {
      id = R.id.ivSignInApple;
      ImageView ivSignInApple = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInApple == null) {
        break missingId;
      }

      id = R.id.ivSignInFacebook;
      ImageView ivSignInFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInFacebook == null) {
        break missingId;
      }

      id = R.id.ivSignInGoogle;
      ImageView ivSignInGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInGoogle == null) {
        break missingId;
      }

      id = R.id.ivSignInOdn;
      ImageView ivSignInOdn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInOdn == null) {
        break missingId;
      }

      id = R.id.ivSignInVK;
      ImageView ivSignInVK = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInVK == null) {
        break missingId;
      }

      id = R.id.ivSignInYandex;
      ImageView ivSignInYandex = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInYandex == null) {
        break missingId;
      }

      id = R.id.tvAuthOtherOptionInfo;
      TextView tvAuthOtherOptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthOtherOptionInfo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new CSinginSocialBinding((ConstraintLayout) rootView, ivSignInApple, ivSignInFacebook,
          ivSignInGoogle, ivSignInOdn, ivSignInVK, ivSignInYandex, tvAuthOtherOptionInfo);
    }
    // Turns the ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
