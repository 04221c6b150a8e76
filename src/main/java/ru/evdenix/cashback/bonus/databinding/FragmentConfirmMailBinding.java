/*
 * Inflates or wraps fragment_confirm_mail and exposes its two buttons, toolbar and mail text as
 * final fields. bind resolves the four children in a fixed order and builds the binding only if
 * all are found, so no field is ever null. The inflate overloads differ only in whether a parent
 * supplies layout params and receives the root.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

/**
 * Binds fragment_confirm_mail: the address text and the buttons to send the letter again or change
 * the e-mail.
 */
public final class FragmentConfirmMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same id name is used in fragment_bind_email. The lookup is confined to this root, so the
   * two layouts do not interfere.
   */
  @NonNull
  public final Button btnChangeEmail;

  @NonNull
  public final Button btnSentLetterAgain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMail;

  private FragmentConfirmMailBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangeEmail,
      @NonNull Button btnSentLetterAgain, @NonNull Toolbar toolbar, @NonNull TextView tvMail) {
    this.rootView = rootView;
    this.btnChangeEmail = btnChangeEmail;
    this.btnSentLetterAgain = btnSentLetterAgain;
    this.toolbar = toolbar;
    this.tvMail = tvMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmMailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root even when attaching. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_confirm_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmMailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // If several views are missing, only the first in this order is reported. For example, a
    // layout lacking toolbar and tvMail yields a message naming toolbar.
    missingId: {
      id = R.id.btnChangeEmail;
      Button btnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmail == null) {
        break missingId;
      }

      id = R.id.btnSentLetterAgain;
      Button btnSentLetterAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSentLetterAgain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragmentConfirmMailBinding((LinearLayout) rootView, btnChangeEmail,
          btnSentLetterAgain, toolbar, tvMail);
    }
    // getResourceName gives the "<package>:id/<name>" form, read from the root's resources, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
