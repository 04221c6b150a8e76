/*
 * Wraps the personal-data layout, a ScrollView root holding plain views and five included layouts,
 * each of which gets its own nested binding. bind finds every child by id in a fixed order. For an
 * include, it takes the view under the include id and passes it to that layout's bind, storing the
 * result instead of the raw view. Any missing child stops the sequence and throws with that
 * child's resource name, so the constructor runs only when every part is present.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.evdenix.cashback.bonus.R;

public final class FragmentPersonalDataBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnChoosePhoto;

  @NonNull
  public final Button btnDeleteUser;

  /**
   * This and the next four fields hold nested bindings, so their views are reached through them,
   * for example through itemMail's own fields, not directly on this class.
   */
  @NonNull
  public final EmailNotificationBinding cvNotificationInfo;

  @NonNull
  public final ItemMailBinding itemMail;

  @NonNull
  public final ItemNameBinding itemName;

  @NonNull
  public final ItemPasswordBinding itemPassword;

  @NonNull
  public final ItemPhoneBinding itemPhone;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvId;

  /**
   * Private; bind is the only caller and supplies the nested bindings already built.
   */
  private FragmentPersonalDataBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnChoosePhoto, @NonNull Button btnDeleteUser,
      @NonNull EmailNotificationBinding cvNotificationInfo, @NonNull ItemMailBinding itemMail,
      @NonNull ItemNameBinding itemName, @NonNull ItemPasswordBinding itemPassword,
      @NonNull ItemPhoneBinding itemPhone, @NonNull CircleImageView ivAvatar,
      @NonNull Toolbar toolbar, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.btnChoosePhoto = btnChoosePhoto;
    this.btnDeleteUser = btnDeleteUser;
    this.cvNotificationInfo = cvNotificationInfo;
    this.itemMail = itemMail;
    this.itemName = itemName;
    this.itemPassword = itemPassword;
    this.itemPhone = itemPhone;
    this.ivAvatar = ivAvatar;
    this.toolbar = toolbar;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by addView below, which requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // A break leaves id at the failed lookup. The include ids are checked between btnDeleteUser
    // and ivAvatar, so a missing itemMail is reported before a missing tvId.
    missingId: {
      id = R.id.btnChoosePhoto;
      TextView btnChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePhoto == null) {
        break missingId;
      }

      id = R.id.btnDeleteUser;
      Button btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      // The include's root is fetched as a plain View because its type belongs to the included
      // layout; that layout's own bind builds the nested binding from it.
      id = R.id.cvNotificationInfo;
      View cvNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      EmailNotificationBinding binding_cvNotificationInfo;
      // The break sits in the else branch so that binding_cvNotificationInfo is definitely
      // assigned whenever control reaches the constructor call.
      if (cvNotificationInfo != null) {
        binding_cvNotificationInfo = EmailNotificationBinding.bind(cvNotificationInfo);
      } else {
        break missingId;
      }

      id = R.id.itemMail;
      View itemMail = ViewBindings.findChildViewById(rootView, id);
      ItemMailBinding binding_itemMail;
      if (itemMail != null) {
        binding_itemMail = ItemMailBinding.bind(itemMail);
      } else {
        break missingId;
      }

      id = R.id.itemName;
      View itemName = ViewBindings.findChildViewById(rootView, id);
      ItemNameBinding binding_itemName;
      if (itemName != null) {
        binding_itemName = ItemNameBinding.bind(itemName);
      } else {
        break missingId;
      }

      id = R.id.itemPassword;
      View itemPassword = ViewBindings.findChildViewById(rootView, id);
      ItemPasswordBinding binding_itemPassword;
      if (itemPassword != null) {
        binding_itemPassword = ItemPasswordBinding.bind(itemPassword);
      } else {
        break missingId;
      }

      id = R.id.itemPhone;
      View itemPhone = ViewBindings.findChildViewById(rootView, id);
      ItemPhoneBinding binding_itemPhone;
      if (itemPhone != null) {
        binding_itemPhone = ItemPhoneBinding.bind(itemPhone);
      } else {
        break missingId;
      }

      // ivAvatar is a CircleImageView from the circleimageview library; the generic lookup returns
      // it unchecked, so a different view type under this id throws ClassCastException at this
      // assignment.
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ScrollView.
      return new FragmentPersonalDataBinding((ScrollView) rootView, btnChoosePhoto, btnDeleteUser,
          binding_cvNotificationInfo, binding_itemMail, binding_itemName, binding_itemPassword,
          binding_itemPhone, ivAvatar, toolbar, tvId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
