/*
 * Holds typed references to the views of the fragment_remember layout: a LinearLayout root with a
 * toolbar, a login input inside a TextInputLayout, a button, a progress bar and an info text. The
 * inflate overloads produce the tree and pass it to bind. bind looks up all six children by ID and
 * constructs the binding only if every one exists; otherwise it throws with the absent view's
 * resource name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.evdenix.cashback.bonus.R;

public final class FragmentRememberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForgot;

  @NonNull
  public final TextInputEditText etRememberLogin;

  @NonNull
  public final ProgressBar pbForgot;

  @NonNull
  public final TextInputLayout tilRememberLogin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvForgotInfo;

  private FragmentRememberBinding(@NonNull LinearLayout rootView, @NonNull Button btnForgot,
      @NonNull TextInputEditText etRememberLogin, @NonNull ProgressBar pbForgot,
      @NonNull TextInputLayout tilRememberLogin, @NonNull Toolbar toolbar,
      @NonNull TextView tvForgotInfo) {
    this.rootView = rootView;
    this.btnForgot = btnForgot;
    this.etRememberLogin = etRememberLogin;
    this.pbForgot = pbForgot;
    this.tilRememberLogin = tilRememberLogin;
    this.toolbar = toolbar;
    this.tvForgotInfo = tvForgotInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRememberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, and addView on parent runs only when attachToParent is true, so
   * parent must then be non-null.
   */
  @NonNull
  public static FragmentRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first absent view; for example, if etRememberLogin is absent, btnForgot
   * was already found, but the break skips the rest and leaves id on R.id.etRememberLogin.
   */
  @NonNull
  public static FragmentRememberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnForgot;
      Button btnForgot = ViewBindings.findChildViewById(rootView, id);
      if (btnForgot == null) {
        break missingId;
      }

      id = R.id.etRememberLogin;
      TextInputEditText etRememberLogin = ViewBindings.findChildViewById(rootView, id);
      if (etRememberLogin == null) {
        break missingId;
      }

      id = R.id.pbForgot;
      ProgressBar pbForgot = ViewBindings.findChildViewById(rootView, id);
      if (pbForgot == null) {
        break missingId;
      }

      id = R.id.tilRememberLogin;
      TextInputLayout tilRememberLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilRememberLogin == null) {
        break missingId;
      }

      // findChildViewById searches only the children of rootView, so a view with this ID elsewhere
      // in the window does not satisfy the lookup.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvForgotInfo;
      TextView tvForgotInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotInfo == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new FragmentRememberBinding((LinearLayout) rootView, btnForgot, etRememberLogin,
          pbForgot, tilRememberLogin, toolbar, tvForgotInfo);
    }
    // Reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
