/*
 * Holds typed, final references to the views of the new-password layout: a save button, two
 * TextInputEditText fields and a Toolbar. Both inflate overloads end in bind, which can also be
 * used on a tree that is already inflated. bind looks up the four views in declaration order and
 * returns a holder only if all are present. Otherwise it throws with the resource name of the
 * first id it could not find.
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

public final class FragmentNewPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSavePassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  /**
   * Second password input, with an id separate from etNewPassword. bind fails if either of the two
   * is absent.
   */
  @NonNull
  public final TextInputEditText etNewPasswordAgain;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSavePassword, @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputEditText etNewPasswordAgain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSavePassword = btnSavePassword;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordAgain = etNewPasswordAgain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. If attachToParent is true, the addView call
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: id is overwritten before each search and the break leaves
    // it unchanged, so the first absent view in this sequence is the one reported. For example, if
    // etNewPasswordAgain is missing, the message names it even if toolbar is missing too.
    missingId: {
      id = R.id.btnSavePassword;
      Button btnSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etNewPasswordAgain;
      TextInputEditText etNewPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordAgain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentNewPasswordBinding((LinearLayout) rootView, btnSavePassword,
          etNewPassword, etNewPasswordAgain, toolbar);
    }
    // Builds the exception message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
