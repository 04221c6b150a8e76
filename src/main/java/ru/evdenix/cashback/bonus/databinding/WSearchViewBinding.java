/*
 * Binds the w_search_view layout, whose root is an AppCompat SearchView, and exposes no child
 * fields. inflate inflates the layout and calls bind, which null-checks the view and casts it;
 * callers reach everything through getRoot.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import ru.evdenix.cashback.bonus.R;

public final class WSearchViewBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  private WSearchViewBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static WSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.w_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WSearchViewBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds silently in Java; without this check a null root
    // would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the layout root to be androidx.appcompat.widget.SearchView rather than the
    // framework SearchView, or a ClassCastException follows.
    return new WSearchViewBinding((SearchView) rootView);
  }
}
