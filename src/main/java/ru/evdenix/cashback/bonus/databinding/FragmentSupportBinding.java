/*
 * Gives typed access to a layout whose root is a LinearLayout holding a ProgressBar, a TabLayout,
 * a Toolbar and a ViewPager2. Both inflate overloads inflate the layout detached, optionally add
 * it to the given parent, and hand the result to bind. bind resolves the four children in a fixed
 * order, and one absent child aborts the whole binding. The resulting object only holds
 * references; it keeps no other state.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.evdenix.cashback.bonus.R;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbSupport;

  @NonNull
  public final TabLayout tlSupport;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 vpSupport;

  private FragmentSupportBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbSupport,
      @NonNull TabLayout tlSupport, @NonNull Toolbar toolbar, @NonNull ViewPager2 vpSupport) {
    this.rootView = rootView;
    this.pbSupport = pbSupport;
    this.tlSupport = tlSupport;
    this.toolbar = toolbar;
    this.vpSupport = vpSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller owns adding getRoot() to a container, for example when
    // returning it from a fragment's view creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps the parent-derived layout params. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order is pbSupport, tlSupport, toolbar, vpSupport. For example, if tlSupport and
    // vpSupport are both absent, id holds tlSupport when the break happens, so only that name is
    // reported.
    missingId: {
      id = R.id.pbSupport;
      ProgressBar pbSupport = ViewBindings.findChildViewById(rootView, id);
      if (pbSupport == null) {
        break missingId;
      }

      id = R.id.tlSupport;
      TabLayout tlSupport = ViewBindings.findChildViewById(rootView, id);
      if (tlSupport == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpSupport;
      ViewPager2 vpSupport = ViewBindings.findChildViewById(rootView, id);
      if (vpSupport == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new FragmentSupportBinding((LinearLayout) rootView, pbSupport, tlSupport, toolbar,
          vpSupport);
    }
    // getResourceName returns the full name in package:type/entry form, so the message shows the
    // exact id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
