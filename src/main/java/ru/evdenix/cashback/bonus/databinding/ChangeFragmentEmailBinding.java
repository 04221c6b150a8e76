/*
 * Binds the change_fragment_email layout: a LinearLayout root with one button, two
 * TextInputEditText fields and a toolbar. Both inflate overloads produce a detached root and pass
 * it to bind. bind finds each child by ID and throws on the first absent one, so a returned
 * binding always carries all four views.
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

public final class ChangeFragmentEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeEmail;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etRepeatEmail;

  @NonNull
  public final Toolbar toolbar;

  private ChangeFragmentEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangeEmail, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etRepeatEmail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnChangeEmail = btnChangeEmail;
    this.etEmail = etEmail;
    this.etRepeatEmail = etRepeatEmail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeFragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor sized by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeFragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the value bound is the LinearLayout root. When
    // attachToParent is true, the root is added manually, and parent must then be non-null.
    View root = inflater.inflate(R.layout.change_fragment_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeFragmentEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup exits the block before the return, and id keeps the failing ID for the error
    // below. For example, if etRepeatEmail is absent, the toolbar is never searched and the
    // message names etRepeatEmail.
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

      id = R.id.etRepeatEmail;
      TextInputEditText etRepeatEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChangeFragmentEmailBinding((LinearLayout) rootView, btnChangeEmail, etEmail,
          etRepeatEmail, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
