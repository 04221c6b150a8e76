/*
 * Binds the fragment_get_sms_code layout: a LinearLayout root with a button and a toolbar. The
 * inflate overloads inflate that layout and hand the root to bind. bind looks up btnGetSmsCode and
 * then toolbar, and either returns a binding with both set or throws a NullPointerException naming
 * the first id not found.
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

import ru.evdenix.cashback.bonus.R;

public final class FragmentGetSmsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetSmsCode;

  @NonNull
  public final Toolbar toolbar;

  private FragmentGetSmsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetSmsCode, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnGetSmsCode = btnGetSmsCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is created without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_get_sms_code, parent, false);
    if (attachToParent) {
      // Attached only after inflation, so the returned binding still wraps the layout root; parent
      // must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetSmsCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btnGetSmsCode;
      Button btnGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentGetSmsCodeBinding((LinearLayout) rootView, btnGetSmsCode, toolbar);
    }
    // Example: if only toolbar is missing, the first lookup passes, id is left as R.id.toolbar,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
