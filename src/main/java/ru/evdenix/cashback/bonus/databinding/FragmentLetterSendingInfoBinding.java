/*
 * Binds the fragment_letter_sending_info layout and exposes its resend button, toolbar and two
 * text views as typed, non-null fields. The inflate overloads create the tree and pass it to bind,
 * and bind can also wrap a root that already exists. bind resolves four children in order and
 * throws a NullPointerException naming the first missing one, so a holder exists only when the
 * layout is complete.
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

public final class FragmentLetterSendingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSentLetterAgain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvSupportInfo;

  private FragmentLetterSendingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSentLetterAgain, @NonNull Toolbar toolbar, @NonNull TextView tvMail,
      @NonNull TextView tvSupportInfo) {
    this.rootView = rootView;
    this.btnSentLetterAgain = btnSentLetterAgain;
    this.toolbar = toolbar;
    this.tvMail = tvMail;
    this.tvSupportInfo = tvSupportInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLetterSendingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLetterSendingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the root, even if a parent is supplied only for layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_letter_sending_info, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLetterSendingInfoBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a failed search leaves id equal to the missing view's ID
    // when control reaches the code after the block.
    missingId: {
      id = R.id.btnSentLetterAgain;
      Button btnSentLetterAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSentLetterAgain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tvSupportInfo;
      TextView tvSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportInfo == null) {
        break missingId;
      }

      // All four views are present at this point.
      return new FragmentLetterSendingInfoBinding((LinearLayout) rootView, btnSentLetterAgain,
          toolbar, tvMail, tvSupportInfo);
    }
    // For example, a layout without tvMail yields ru.evdenix.cashback.bonus:id/tvMail in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
