/*
 * Holds typed, final references to the four views of the name layout: a button, a
 * TextInputEditText, a ProgressBar and a Toolbar. Both inflate overloads create the layout and
 * hand its root to bind, which can also be called on an existing tree. bind checks each view in
 * turn and either builds the holder or throws naming the first missing id.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.evdenix.cashback.bonus.R;

public final class FragmentNameBinding implements ViewBinding {
  /**
   * Layout root. bind casts it to LinearLayout, so any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeName;

  @NonNull
  public final TextInputEditText etNickname;

  @NonNull
  public final ProgressBar pbNickname;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNameBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangeName,
      @NonNull TextInputEditText etNickname, @NonNull ProgressBar pbNickname,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnChangeName = btnChangeName;
    this.etNickname = etNickname;
    this.pbNickname = pbNickname;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. If attaching is requested, it happens through addView, so
    // bind still gets the layout root rather than the parent. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, and break leaves with it still set. For example, with
    // btnChangeName and etNickname present but pbNickname absent, the exception names the
    // pbNickname id and toolbar is never searched.
    missingId: {
      id = R.id.btnChangeName;
      Button btnChangeName = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeName == null) {
        break missingId;
      }

      id = R.id.etNickname;
      TextInputEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.pbNickname;
      ProgressBar pbNickname = ViewBindings.findChildViewById(rootView, id);
      if (pbNickname == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all four views were found; the cast assumes the layout root is a
      // LinearLayout.
      return new FragmentNameBinding((LinearLayout) rootView, btnChangeName, etNickname, pbNickname,
          toolbar);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
