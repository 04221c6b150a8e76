/*
 * Inflates or wraps the fragment_bind_email layout and exposes its views as typed final fields.
 * Both inflate overloads end in bind. The private constructor runs only after every lookup in bind
 * succeeds, so a returned binding never holds a null view.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.evdenix.cashback.bonus.R;

/**
 * Binds fragment_bind_email: the e-mail field, its confirm button and the toolbar, all required.
 */
public final class FragmentBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeEmail;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBindEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangeEmail,
      @NonNull TextInputEditText etEmail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnChangeEmail = btnChangeEmail;
    this.etEmail = etEmail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater returns the parent, not the
    // layout, when it attaches. Here the parent only supplies layout params, and the view is added
    // by hand below. If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindEmailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // id always holds the view being looked up, so after a break it names the missing one. The
    // lookups search below the root, not the root itself, so a root that is not a ViewGroup fails
    // at btnChangeEmail.
    missingId: {
      id = R.id.btnChangeEmail;
      Button btnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmail == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragmentBindEmailBinding((LinearLayout) rootView, btnChangeEmail, etEmail,
          toolbar);
    }
    // For example, if etEmail is absent, getResourceName gives "<package>:id/etEmail" and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
