/*
 * Binds the fragment_main layout, exposing a bottom navigation bar and two FrameLayout containers
 * as typed fields. The inflate overloads build the view tree and pass it to bind, which looks up
 * the three children in order and wraps them with the FrameLayout root in one immutable holder. If
 * a child is missing, bind throws a NullPointerException naming its resource.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.evdenix.cashback.bonus.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bnvMain;

  @NonNull
  public final FrameLayout flContainerAdditional;

  @NonNull
  public final FrameLayout flContainerMain;

  private FragmentMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bnvMain, @NonNull FrameLayout flContainerAdditional,
      @NonNull FrameLayout flContainerMain) {
    this.rootView = rootView;
    this.bnvMain = bnvMain;
    this.flContainerAdditional = flContainerAdditional;
    this.flContainerMain = flContainerMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so bind always gets the layout root, while attaching happens by hand
    // only on request.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so whichever search returns null leaves its own ID for the
    // code after the block to report.
    missingId: {
      id = R.id.bnvMain;
      BottomNavigationView bnvMain = ViewBindings.findChildViewById(rootView, id);
      if (bnvMain == null) {
        break missingId;
      }

      id = R.id.flContainerAdditional;
      FrameLayout flContainerAdditional = ViewBindings.findChildViewById(rootView, id);
      if (flContainerAdditional == null) {
        break missingId;
      }

      id = R.id.flContainerMain;
      FrameLayout flContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (flContainerMain == null) {
        break missingId;
      }

      // Built only after the navigation bar and both containers were found.
      return new FragmentMainBinding((FrameLayout) rootView, bnvMain, flContainerAdditional,
          flContainerMain);
    }
    // Produces a readable name such as ru.evdenix.cashback.bonus:id/flContainerMain for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
