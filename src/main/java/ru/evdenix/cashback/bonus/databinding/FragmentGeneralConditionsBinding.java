/*
 * Binds the fragment_general_conditions layout, a LinearLayout root with a toolbar and a text
 * view, to typed fields. Callers use an inflate overload or call bind on an existing view. bind
 * finds toolbar and then tvGeneralConditionText, and throws a NullPointerException with the name
 * of the first missing id if either is absent.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentGeneralConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGeneralConditionText;

  /**
   * Reachable only from bind, so both child fields are always non-null.
   */
  private FragmentGeneralConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView tvGeneralConditionText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvGeneralConditionText = tvGeneralConditionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so the layout root rather than the
    // parent is passed to bind; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_general_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralConditionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGeneralConditionText;
      TextView tvGeneralConditionText = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralConditionText == null) {
        break missingId;
      }

      // Built only when both lookups succeeded; a root of any type other than LinearLayout fails
      // the cast.
      return new FragmentGeneralConditionsBinding((LinearLayout) rootView, toolbar,
          tvGeneralConditionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
