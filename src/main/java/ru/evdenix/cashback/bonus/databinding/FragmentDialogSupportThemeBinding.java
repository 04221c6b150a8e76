/*
 * Binds the fragment_dialog_support_theme layout to four typed fields: a progress bar, a recycler
 * view, a toolbar and an info text, all under a LinearLayout root. inflate either creates the
 * layout detached or adds it to a given parent, then passes the root to bind. bind looks the ids
 * up in a fixed order and builds the binding only when all four exist. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentDialogSupportThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbSupportThemes;

  @NonNull
  public final RecyclerView rvSupportThemes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSupportThemesInfo;

  private FragmentDialogSupportThemeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbSupportThemes, @NonNull RecyclerView rvSupportThemes,
      @NonNull Toolbar toolbar, @NonNull TextView tvSupportThemesInfo) {
    this.rootView = rootView;
    this.pbSupportThemes = pbSupportThemes;
    this.rvSupportThemes = rvSupportThemes;
    this.toolbar = toolbar;
    this.tvSupportThemesInfo = tvSupportThemesInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind, with the four bound views inside it.
    return rootView;
  }

  @NonNull
  public static FragmentDialogSupportThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSupportThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is left to addView so that the inflated
    // root, not the parent, is bound.
    View root = inflater.inflate(R.layout.fragment_dialog_support_theme, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSupportThemeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // id is set before each lookup so the path after the block can report which view was absent.
      id = R.id.pbSupportThemes;
      ProgressBar pbSupportThemes = ViewBindings.findChildViewById(rootView, id);
      if (pbSupportThemes == null) {
        break missingId;
      }

      id = R.id.rvSupportThemes;
      RecyclerView rvSupportThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvSupportThemes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSupportThemesInfo;
      TextView tvSupportThemesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportThemesInfo == null) {
        break missingId;
      }

      return new FragmentDialogSupportThemeBinding((LinearLayout) rootView, pbSupportThemes,
          rvSupportThemes, toolbar, tvSupportThemesInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
