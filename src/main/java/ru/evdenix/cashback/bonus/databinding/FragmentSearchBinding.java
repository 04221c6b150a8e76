/*
 * Wraps the fragment_search layout, a ConstraintLayout root with a RecyclerView, a Toolbar and a
 * TextView, in one object with typed final references. inflate builds the view tree and passes its
 * root to bind, and bind finds each child once, so callers never look the views up again.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvListProgramCopy;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final TextView tvListProgramInfo;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvListProgramCopy, @NonNull Toolbar searchToolbar,
      @NonNull TextView tvListProgramInfo) {
    this.rootView = rootView;
    this.rvListProgramCopy = rvListProgramCopy;
    this.searchToolbar = searchToolbar;
    this.tvListProgramInfo = tvListProgramInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and attaching happens below, so
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id still naming that view; only the
    // return inside the block skips the throw.
    missingId: {
      id = R.id.rvListProgramCopy;
      RecyclerView rvListProgramCopy = ViewBindings.findChildViewById(rootView, id);
      if (rvListProgramCopy == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.tvListProgramInfo;
      TextView tvListProgramInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvListProgramInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown even if every child was found.
      return new FragmentSearchBinding((ConstraintLayout) rootView, rvListProgramCopy,
          searchToolbar, tvListProgramInfo);
    }
    // If only the toolbar is absent, id is R.id.search_toolbar and getResourceName yields its full
    // package:id/search_toolbar name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
