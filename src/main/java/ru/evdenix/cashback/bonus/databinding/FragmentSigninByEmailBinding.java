/*
 * Collects the views of the fragment_signin_by_email layout into one object: a ScrollView root
 * with two Buttons, login and password fields with their TextInputLayout wrappers, a ProgressBar,
 * two TextViews and an included section. inflate builds the tree and hands its root to bind. bind
 * looks up ten children by id in a fixed order, wraps the included section in its own
 * CSinginSocialBinding, and throws naming the first view it cannot find.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.evdenix.cashback.bonus.R;

public final class FragmentSigninByEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final TextInputEditText etSignInLogin;

  @NonNull
  public final TextInputEditText etSignInPassword;

  /**
   * Holds the result of CSinginSocialBinding.bind on the included view, not the view itself.
   */
  @NonNull
  public final CSinginSocialBinding layoutSignInSocial;

  @NonNull
  public final ProgressBar pbSignIn;

  @NonNull
  public final TextInputLayout tilSignInLogin;

  @NonNull
  public final TextInputLayout tilSignInPassword;

  @NonNull
  public final Button tvSignInGoToRegister;

  @NonNull
  public final TextView tvSignInGoToRemember;

  @NonNull
  public final TextView tvSignInToRegisterInfo;

  private FragmentSigninByEmailBinding(@NonNull ScrollView rootView, @NonNull Button btnSignIn,
      @NonNull TextInputEditText etSignInLogin, @NonNull TextInputEditText etSignInPassword,
      @NonNull CSinginSocialBinding layoutSignInSocial, @NonNull ProgressBar pbSignIn,
      @NonNull TextInputLayout tilSignInLogin, @NonNull TextInputLayout tilSignInPassword,
      @NonNull Button tvSignInGoToRegister, @NonNull TextView tvSignInGoToRemember,
      @NonNull TextView tvSignInToRegisterInfo) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etSignInLogin = etSignInLogin;
    this.etSignInPassword = etSignInPassword;
    this.layoutSignInSocial = layoutSignInSocial;
    this.pbSignIn = pbSignIn;
    this.tilSignInLogin = tilSignInLogin;
    this.tilSignInPassword = tilSignInPassword;
    this.tvSignInGoToRegister = tvSignInGoToRegister;
    this.tvSignInGoToRemember = tvSignInGoToRemember;
    this.tvSignInToRegisterInfo = tvSignInToRegisterInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not turned into layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so that inflate returns the ScrollView root
    // itself, which bind casts; addView then attaches it.
    View root = inflater.inflate(R.layout.fragment_signin_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninByEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup must succeed for the constructor to run; on the first null the block is left by
    // break, with id naming that view.
    missingId: {
      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etSignInLogin;
      TextInputEditText etSignInLogin = ViewBindings.findChildViewById(rootView, id);
      if (etSignInLogin == null) {
        break missingId;
      }

      id = R.id.etSignInPassword;
      TextInputEditText etSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSignInPassword == null) {
        break missingId;
      }

      id = R.id.layoutSignInSocial;
      // Found as a plain View because it is handed to CSinginSocialBinding.bind instead of being
      // stored directly.
      View layoutSignInSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignInSocial == null) {
        break missingId;
      }
      // Runs before the remaining six lookups, so anything this call throws propagates before a
      // missing pbSignIn or later view could be reported.
      CSinginSocialBinding binding_layoutSignInSocial = CSinginSocialBinding.bind(layoutSignInSocial);

      id = R.id.pbSignIn;
      ProgressBar pbSignIn = ViewBindings.findChildViewById(rootView, id);
      if (pbSignIn == null) {
        break missingId;
      }

      id = R.id.tilSignInLogin;
      TextInputLayout tilSignInLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilSignInLogin == null) {
        break missingId;
      }

      id = R.id.tilSignInPassword;
      TextInputLayout tilSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilSignInPassword == null) {
        break missingId;
      }

      id = R.id.tvSignInGoToRegister;
      Button tvSignInGoToRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInGoToRegister == null) {
        break missingId;
      }

      id = R.id.tvSignInGoToRemember;
      TextView tvSignInGoToRemember = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInGoToRemember == null) {
        break missingId;
      }

      id = R.id.tvSignInToRegisterInfo;
      TextView tvSignInToRegisterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInToRegisterInfo == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; the ten looked-up values are passed in
      // the same order they were found.
      return new FragmentSigninByEmailBinding((ScrollView) rootView, btnSignIn, etSignInLogin,
          etSignInPassword, binding_layoutSignInSocial, pbSignIn, tilSignInLogin, tilSignInPassword,
          tvSignInGoToRegister, tvSignInGoToRemember, tvSignInToRegisterInfo);
    }
    // Example: if etSignInPassword is the first missing view, the message reads Missing required
    // view with ID: followed by its package:id/etSignInPassword name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
