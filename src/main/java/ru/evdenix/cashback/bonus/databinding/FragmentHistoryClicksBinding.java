/*
 * Binds the fragment_history_clicks layout so callers get typed, non-null references to its
 * progress bar, list, toolbar and two empty-state texts instead of finding them by ID. Both
 * inflate overloads build the view tree and pass it to bind, which can also be called on a root
 * that is already inflated. bind resolves each child in a fixed order and stores them all in one
 * immutable holder. If any child is absent, binding stops with a NullPointerException that names
 * that resource.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentHistoryClicksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbClicks;

  @NonNull
  public final RecyclerView rvHistoryClicks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoClicks;

  @NonNull
  public final TextView tvNoClicksInfo;

  private FragmentHistoryClicksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbClicks, @NonNull RecyclerView rvHistoryClicks,
      @NonNull Toolbar toolbar, @NonNull TextView tvNoClicks, @NonNull TextView tvNoClicksInfo) {
    this.rootView = rootView;
    this.pbClicks = pbClicks;
    this.rvHistoryClicks = rvHistoryClicks;
    this.toolbar = toolbar;
    this.tvNoClicks = tvNoClicks;
    this.tvNoClicksInfo = tvNoClicksInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryClicksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryClicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that inflate returns the new root rather than the
    // parent, which is what bind needs. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.fragment_history_clicks, parent, false);
    // A true flag requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryClicksBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id holding the first
    // view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.pbClicks;
      ProgressBar pbClicks = ViewBindings.findChildViewById(rootView, id);
      if (pbClicks == null) {
        break missingId;
      }

      id = R.id.rvHistoryClicks;
      RecyclerView rvHistoryClicks = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryClicks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoClicks;
      TextView tvNoClicks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoClicks == null) {
        break missingId;
      }

      id = R.id.tvNoClicksInfo;
      TextView tvNoClicksInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoClicksInfo == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new FragmentHistoryClicksBinding((ConstraintLayout) rootView, pbClicks, rvHistoryClicks,
          toolbar, tvNoClicks, tvNoClicksInfo);
    }
    // Turns the numeric ID into its full name, for example
    // ru.evdenix.cashback.bonus:id/tvNoClicks, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
