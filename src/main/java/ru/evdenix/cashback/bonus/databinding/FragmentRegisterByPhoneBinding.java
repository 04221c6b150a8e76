/*
 * Binds the fragment_register_by_phone layout, a ScrollView root with one login input and its
 * TextInputLayout, a register button, a progress bar, text views, a second button and an included
 * layout. Its view set matches the email registration binding except for the password input and
 * its wrapper. bind looks up the eight IDs in order and wraps the included layout with
 * CSinginSocialBinding.bind. Only then does it call the private constructor; an absent view makes
 * it throw with that view's resource name.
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

public final class FragmentRegisterByPhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputEditText etRegisterLogin;

  /**
   * Holds the nested binding of the included layout rather than its root view.
   */
  @NonNull
  public final CSinginSocialBinding layoutSignInSocial;

  @NonNull
  public final ProgressBar pbRegister;

  @NonNull
  public final TextInputLayout tilRegisterLogin;

  @NonNull
  public final TextView tvRegisterPrivacyPolicy;

  /**
   * Typed as Button, so the view under this ID must be a Button for the assignment in bind to
   * pass.
   */
  @NonNull
  public final Button tvRegisterToSingIn;

  @NonNull
  public final TextView tvRegisterToSingInInfo;

  private FragmentRegisterByPhoneBinding(@NonNull ScrollView rootView, @NonNull Button btnRegister,
      @NonNull TextInputEditText etRegisterLogin, @NonNull CSinginSocialBinding layoutSignInSocial,
      @NonNull ProgressBar pbRegister, @NonNull TextInputLayout tilRegisterLogin,
      @NonNull TextView tvRegisterPrivacyPolicy, @NonNull Button tvRegisterToSingIn,
      @NonNull TextView tvRegisterToSingInInfo) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etRegisterLogin = etRegisterLogin;
    this.layoutSignInSocial = layoutSignInSocial;
    this.pbRegister = pbRegister;
    this.tilRegisterLogin = tilRegisterLogin;
    this.tvRegisterPrivacyPolicy = tvRegisterPrivacyPolicy;
    this.tvRegisterToSingIn = tvRegisterToSingIn;
    this.tvRegisterToSingInInfo = tvRegisterToSingInInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches through addView only when attachToParent is true, so
   * a null parent is fine only with false.
   */
  @NonNull
  public static FragmentRegisterByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so after a break it names the first view not found; for
   * example, it is R.id.pbRegister when the three earlier lookups and the nested bind succeed but
   * that one returns null.
   */
  @NonNull
  public static FragmentRegisterByPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.etRegisterLogin;
      TextInputEditText etRegisterLogin = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterLogin == null) {
        break missingId;
      }

      id = R.id.layoutSignInSocial;
      // Only the included view's presence is checked here, and its children are resolved by
      // CSinginSocialBinding.bind on the next line, whose exceptions propagate before the later
      // lookups run.
      View layoutSignInSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignInSocial == null) {
        break missingId;
      }
      CSinginSocialBinding binding_layoutSignInSocial = CSinginSocialBinding.bind(layoutSignInSocial);

      id = R.id.pbRegister;
      ProgressBar pbRegister = ViewBindings.findChildViewById(rootView, id);
      if (pbRegister == null) {
        break missingId;
      }

      id = R.id.tilRegisterLogin;
      TextInputLayout tilRegisterLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterLogin == null) {
        break missingId;
      }

      id = R.id.tvRegisterPrivacyPolicy;
      TextView tvRegisterPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRegisterToSingIn;
      Button tvRegisterToSingIn = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterToSingIn == null) {
        break missingId;
      }

      id = R.id.tvRegisterToSingInInfo;
      TextView tvRegisterToSingInInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterToSingInInfo == null) {
        break missingId;
      }

      // Every lookup succeeded, and the root must be a ScrollView for the cast.
      return new FragmentRegisterByPhoneBinding((ScrollView) rootView, btnRegister, etRegisterLogin,
          binding_layoutSignInSocial, pbRegister, tilRegisterLogin, tvRegisterPrivacyPolicy,
          tvRegisterToSingIn, tvRegisterToSingInInfo);
    }
    // getResourceName gives the full package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
