/*
 * Binds the fragment_signin_by_phone layout, a ScrollView root, to typed references: a sign-in
 * button, one login field with its TextInputLayout, a ProgressBar, a second Button, a TextView and
 * an included section wrapped as CSinginSocialBinding. It matches the email variant above, minus
 * the password field, the password layout and tvSignInGoToRemember. inflate creates the tree and
 * passes its root to bind, which finds seven children in a fixed order and throws on the first one
 * missing.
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

public final class FragmentSigninByPhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final TextInputEditText etSignInLogin;

  /**
   * Stores the binding produced from the included view rather than the view itself, using the same
   * CSinginSocialBinding type as the email screen's binding.
   */
  @NonNull
  public final CSinginSocialBinding layoutSignInSocial;

  @NonNull
  public final ProgressBar pbSignIn;

  @NonNull
  public final TextInputLayout tilSignInLogin;

  @NonNull
  public final Button tvSignInGoToRegister;

  @NonNull
  public final TextView tvSignInToRegisterInfo;

  private FragmentSigninByPhoneBinding(@NonNull ScrollView rootView, @NonNull Button btnSignIn,
      @NonNull TextInputEditText etSignInLogin, @NonNull CSinginSocialBinding layoutSignInSocial,
      @NonNull ProgressBar pbSignIn, @NonNull TextInputLayout tilSignInLogin,
      @NonNull Button tvSignInGoToRegister, @NonNull TextView tvSignInToRegisterInfo) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etSignInLogin = etSignInLogin;
    this.layoutSignInSocial = layoutSignInSocial;
    this.pbSignIn = pbSignIn;
    this.tilSignInLogin = tilSignInLogin;
    this.tvSignInGoToRegister = tvSignInGoToRegister;
    this.tvSignInToRegisterInfo = tvSignInToRegisterInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is built with no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ScrollView root that bind expects; attaching
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signin_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninByPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      id = R.id.layoutSignInSocial;
      // Looked up as a plain View since only CSinginSocialBinding.bind needs it; that call happens
      // before pbSignIn and the later views are checked.
      View layoutSignInSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignInSocial == null) {
        break missingId;
      }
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

      id = R.id.tvSignInGoToRegister;
      Button tvSignInGoToRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInGoToRegister == null) {
        break missingId;
      }

      id = R.id.tvSignInToRegisterInfo;
      TextView tvSignInToRegisterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInToRegisterInfo == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a ScrollView fails the
      // cast with ClassCastException.
      return new FragmentSigninByPhoneBinding((ScrollView) rootView, btnSignIn, etSignInLogin,
          binding_layoutSignInSocial, pbSignIn, tilSignInLogin, tvSignInGoToRegister,
          tvSignInToRegisterInfo);
    }
    // For example, when tilSignInLogin and every later view are absent, id still holds
    // R.id.tilSignInLogin, the earliest failure, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
