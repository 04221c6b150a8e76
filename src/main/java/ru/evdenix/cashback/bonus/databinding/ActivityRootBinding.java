/*
 * Wraps the activity_root layout, whose only bound view is its FrameLayout root. That root is also
 * exposed as flContainerRoot, so both fields refer to the same object. Inflation ends in bind,
 * which does no child lookups.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.evdenix.cashback.bonus.R;

public final class ActivityRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainerRoot;

  private ActivityRootBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainerRoot) {
    this.rootView = rootView;
    this.flContainerRoot = flContainerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    // This explicit check matters because casting null succeeds in Java; without it, a binding
    // with null fields could be built and fail later, far from the cause.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, not a child, so no ID lookup can fail here. A root of any
    // other type fails this cast instead.
    FrameLayout flContainerRoot = (FrameLayout) rootView;

    return new ActivityRootBinding((FrameLayout) rootView, flContainerRoot);
  }
}
