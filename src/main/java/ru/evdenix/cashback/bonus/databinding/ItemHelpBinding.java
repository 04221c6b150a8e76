/*
 * Holds the views of the item_help layout, a FrameLayout root and one text view, as final fields.
 * The inflate overloads create the tree and delegate to bind, which is also the entry point for an
 * existing tree. Bind either returns a complete instance or throws, so a returned binding never
 * carries a null child.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class ItemHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvHelpSection;

  private ItemHelpBinding(@NonNull FrameLayout rootView, @NonNull TextView tvHelpSection) {
    this.rootView = rootView;
    this.tvHelpSection = tvHelpSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies layout params. Attaching is done
    // below only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.tvHelpSection;
      TextView tvHelpSection = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSection == null) {
        break missingId;
      }

      // The cast succeeds only if item_help's root is a FrameLayout.
      return new ItemHelpBinding((FrameLayout) rootView, tvHelpSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
