/*
 * Holds typed references to the views of the fragment_sent_letter layout: its LinearLayout root, a
 * Button, a Toolbar and a TextView. Either inflate the layout, which forwards the fresh root to
 * bind, or call bind on a root inflated elsewhere; both return an object whose fields never change
 * afterwards.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentSentLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSentLetterToEmail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLetterSendingInfo;

  private FragmentSentLetterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSentLetterToEmail, @NonNull Toolbar toolbar,
      @NonNull TextView tvLetterSendingInfo) {
    this.rootView = rootView;
    this.btnSentLetterToEmail = btnSentLetterToEmail;
    this.toolbar = toolbar;
    this.tvLetterSendingInfo = tvLetterSendingInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards means the returned view is
    // the layout's own root; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_sent_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentLetterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run button, then toolbar, then text view, and when several are absent the exception
    // names the earliest in that order: for example, btnSentLetterToEmail if both it and toolbar
    // are missing.
    missingId: {
      id = R.id.btnSentLetterToEmail;
      Button btnSentLetterToEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSentLetterToEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLetterSendingInfo;
      TextView tvLetterSendingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterSendingInfo == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentSentLetterBinding((LinearLayout) rootView, btnSentLetterToEmail, toolbar,
          tvLetterSendingInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
