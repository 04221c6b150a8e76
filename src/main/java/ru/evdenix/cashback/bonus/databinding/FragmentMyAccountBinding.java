/*
 * Holds typed, final references to the views of the my-account layout, so callers can use them
 * directly instead of looking up ids themselves. Both inflate overloads build the layout and pass
 * its root to bind, and bind can also be called on a view tree that already exists. bind looks up
 * all eleven required views in a fixed order and creates the holder only when every one is found.
 * If any is missing, it throws an exception naming the first absent id. The included notification
 * area is exposed as its own binding object rather than as a plain view.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentMyAccountBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it is given to LinearLayout, so the layout's
   * root element must be a LinearLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetMoney;

  /**
   * Wraps the included notification view in its own binding, so its inner views are reached
   * through this object rather than through a raw View.
   */
  @NonNull
  public final EmailNotificationBinding cvNotificationInfo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivWaitingInfo;

  @NonNull
  public final RecyclerView rvPersonalArea;

  @NonNull
  public final TextView evdenixTextView;

  @NonNull
  public final TextView textRubAvailable;

  @NonNull
  public final TextView textWaitingEur;

  @NonNull
  public final TextView textWaitingRubRub;

  @NonNull
  public final TextView textWaitingText;

  @NonNull
  public final TextView textWaitingUsd;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentMyAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetMoney,
      @NonNull EmailNotificationBinding cvNotificationInfo, @NonNull ImageView imageView,
      @NonNull ImageView ivWaitingInfo, @NonNull RecyclerView rvPersonalArea,
      @NonNull TextView evdenixTextView, @NonNull TextView textRubAvailable,
      @NonNull TextView textWaitingEur, @NonNull TextView textWaitingRubRub,
      @NonNull TextView textWaitingText, @NonNull TextView textWaitingUsd) {
    this.rootView = rootView;
    this.btnGetMoney = btnGetMoney;
    this.cvNotificationInfo = cvNotificationInfo;
    this.imageView = imageView;
    this.ivWaitingInfo = ivWaitingInfo;
    this.rvPersonalArea = rvPersonalArea;
    this.evdenixTextView = evdenixTextView;
    this.textRubAvailable = textRubAvailable;
    this.textWaitingEur = textWaitingEur;
    this.textWaitingRubRub = textWaitingRubRub;
    this.textWaitingText = textWaitingText;
    this.textWaitingUsd = textWaitingUsd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind; when called through inflate, that is the
    // freshly inflated layout root.
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the root element are not turned into layout
    // params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation and is done by hand below, so bind always receives
    // the layout root itself. The parent is still passed so that the root's layout params are
    // created for that container.
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a missing view breaks out of this labelled
    // block, so id still holds the failing id when the throw below runs. For example, if
    // btnGetMoney is found but cvNotificationInfo is not, id equals R.id.cvNotificationInfo at the
    // break and none of the later views are searched.
    missingId: {
      id = R.id.btnGetMoney;
      Button btnGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMoney == null) {
        break missingId;
      }

      id = R.id.cvNotificationInfo;
      View cvNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvNotificationInfo == null) {
        break missingId;
      }
      // The included view is turned into its binding before the remaining lookups run, so this
      // object is built even if a later lookup fails and bind then throws.
      EmailNotificationBinding binding_cvNotificationInfo = EmailNotificationBinding.bind(cvNotificationInfo);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivWaitingInfo;
      ImageView ivWaitingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingInfo == null) {
        break missingId;
      }

      id = R.id.rvPersonalArea;
      RecyclerView rvPersonalArea = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalArea == null) {
        break missingId;
      }

      id = R.id.evdenixTextView;
      TextView evdenixTextView = ViewBindings.findChildViewById(rootView, id);
      if (evdenixTextView == null) {
        break missingId;
      }

      id = R.id.textRubAvailable;
      TextView textRubAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textRubAvailable == null) {
        break missingId;
      }

      id = R.id.textWaitingEur;
      TextView textWaitingEur = ViewBindings.findChildViewById(rootView, id);
      if (textWaitingEur == null) {
        break missingId;
      }

      id = R.id.textWaitingRubRub;
      TextView textWaitingRubRub = ViewBindings.findChildViewById(rootView, id);
      if (textWaitingRubRub == null) {
        break missingId;
      }

      id = R.id.textWaitingText;
      TextView textWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (textWaitingText == null) {
        break missingId;
      }

      id = R.id.textWaitingUsd;
      TextView textWaitingUsd = ViewBindings.findChildViewById(rootView, id);
      if (textWaitingUsd == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have returned non-null views. The cast requires the
      // root to be a LinearLayout.
      return new FragmentMyAccountBinding((LinearLayout) rootView, btnGetMoney,
          binding_cvNotificationInfo, imageView, ivWaitingInfo, rvPersonalArea, evdenixTextView,
          textRubAvailable, textWaitingEur, textWaitingRubRub, textWaitingText, textWaitingUsd);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/imageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
