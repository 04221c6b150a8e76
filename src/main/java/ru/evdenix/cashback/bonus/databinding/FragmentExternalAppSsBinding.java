/*
 * Binds the fragment_external_app_ss layout: a LinearLayout root with a progress bar and a message
 * text view. Both inflate overloads delegate to bind. bind requires progressBar and
 * tvProgramSplashScreenMessage to exist and otherwise throws a NullPointerException naming the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentExternalAppSsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgramSplashScreenMessage;

  private FragmentExternalAppSsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgramSplashScreenMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvProgramSplashScreenMessage = tvProgramSplashScreenMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalAppSsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalAppSsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate, so the return value is always the layout root that bind
    // expects; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_external_app_ss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalAppSsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // progressBar is checked first, so if both views are missing the message names progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgramSplashScreenMessage;
      TextView tvProgramSplashScreenMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramSplashScreenMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentExternalAppSsBinding((LinearLayout) rootView, progressBar,
          tvProgramSplashScreenMessage);
    }
    // getResourceName gives the full package-qualified name, which identifies the failing id
    // within the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
