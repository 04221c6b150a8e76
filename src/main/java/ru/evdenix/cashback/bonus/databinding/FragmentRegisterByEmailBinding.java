/*
 * Gives typed access to the views of the fragment_register_by_email layout, rooted in a
 * ScrollView. These are a register button, login and password inputs with their TextInputLayout
 * wrappers, a progress bar, text views, a second button and an included layout. inflate produces
 * the tree and passes it to bind, which finds each view by ID in a fixed order. The included
 * layout is handed to CSinginSocialBinding.bind and stored as that binding rather than as a plain
 * view. The constructor runs only after every lookup succeeds, so a returned binding has no null
 * fields.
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

public final class FragmentRegisterByEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputEditText etRegisterLogin;

  @NonNull
  public final TextInputEditText etRegisterPassword;

  /**
   * A nested binding rather than a View, so the included layout's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final CSinginSocialBinding layoutSignInSocial;

  @NonNull
  public final ProgressBar pbRegister;

  @NonNull
  public final TextInputLayout tilRegisterLogin;

  @NonNull
  public final TextInputLayout tilRegisterPassword;

  @NonNull
  public final TextView tvRegisterPrivacyPolicy;

  /**
   * Declared as a Button, so the view with this ID must be a Button, or bind fails with
   * ClassCastException at its assignment.
   */
  @NonNull
  public final Button tvRegisterToSingIn;

  @NonNull
  public final TextView tvRegisterToSingInInfo;

  /**
   * Private, and bind is its only caller, passing the nested binding it built from the included
   * view.
   */
  private FragmentRegisterByEmailBinding(@NonNull ScrollView rootView,
      @NonNull Button btnRegister, @NonNull TextInputEditText etRegisterLogin,
      @NonNull TextInputEditText etRegisterPassword,
      @NonNull CSinginSocialBinding layoutSignInSocial, @NonNull ProgressBar pbRegister,
      @NonNull TextInputLayout tilRegisterLogin, @NonNull TextInputLayout tilRegisterPassword,
      @NonNull TextView tvRegisterPrivacyPolicy, @NonNull Button tvRegisterToSingIn,
      @NonNull TextView tvRegisterToSingInInfo) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etRegisterLogin = etRegisterLogin;
    this.etRegisterPassword = etRegisterPassword;
    this.layoutSignInSocial = layoutSignInSocial;
    this.pbRegister = pbRegister;
    this.tilRegisterLogin = tilRegisterLogin;
    this.tilRegisterPassword = tilRegisterPassword;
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
  public static FragmentRegisterByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, since the root is added with addView after
   * inflating without attachment.
   */
  @NonNull
  public static FragmentRegisterByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so on the first null the break leaves id naming that view
   * for the exception message.
   */
  @NonNull
  public static FragmentRegisterByEmailBinding bind(@NonNull View rootView) {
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

      id = R.id.etRegisterPassword;
      TextInputEditText etRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.layoutSignInSocial;
      // Found as a plain View because only its presence under this ID is checked here, and its
      // contents are resolved by the nested binding.
      View layoutSignInSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignInSocial == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from CSinginSocialBinding.bind
      // propagates before pbRegister and the later views are checked.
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

      id = R.id.tilRegisterPassword;
      TextInputLayout tilRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterPassword == null) {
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

      // Reached only when all ten lookups succeeded, and the cast requires a ScrollView root.
      return new FragmentRegisterByEmailBinding((ScrollView) rootView, btnRegister, etRegisterLogin,
          etRegisterPassword, binding_layoutSignInSocial, pbRegister, tilRegisterLogin,
          tilRegisterPassword, tvRegisterPrivacyPolicy, tvRegisterToSingIn, tvRegisterToSingInInfo);
    }
    // For example, if tilRegisterPassword is absent, id equals R.id.tilRegisterPassword here and
    // getResourceName yields its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
