/*
 * Wraps item_list_support_ticket_theme, a RelativeLayout with one text view, in an immutable
 * holder. Callers inflate through either overload, optionally adding the root to a parent, or call
 * bind on an existing tree. In every path bind is the step that checks the text view exists, and
 * it throws if the view is absent.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class ItemListSupportTicketThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemTicketTheme;

  private ItemListSupportTicketThemeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemTicketTheme) {
    this.rootView = rootView;
    this.tvItemTicketTheme = tvItemTicketTheme;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSupportTicketThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSupportTicketThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent supplies layout params only and the root is added below
    // only when asked.
    View root = inflater.inflate(R.layout.item_list_support_ticket_theme, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSupportTicketThemeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.tvItemTicketTheme;
      TextView tvItemTicketTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTicketTheme == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new ItemListSupportTicketThemeBinding((RelativeLayout) rootView, tvItemTicketTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
