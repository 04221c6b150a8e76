/*
 * Holds typed, final references to the fourteen views of the new-ticket layout: two buttons, two
 * TextInputEditText fields with two TextInputLayout wrappers, two ConstraintLayouts, an ImageView,
 * a LinearLayout, a ProgressBar and three TextViews. Both inflate overloads create the layout and
 * pass its root to bind, and bind can also be called on an existing tree. bind searches for every
 * view in a fixed sequence and returns the holder when all are found. Otherwise it throws with the
 * resource name of the first missing id. The root of this layout is a ScrollView.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.evdenix.cashback.bonus.R;

public final class FragmentNewTicketBinding implements ViewBinding {
  /**
   * Root is a ScrollView: bind casts the view it is given to ScrollView, so a layout with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNewTicketCancel;

  @NonNull
  public final Button btnNewTicketOk;

  @NonNull
  public final ConstraintLayout clAttachFile;

  /**
   * The text itself is read from this edit text. The TextInputLayout fields are separate, and in
   * the Material library a TextInputLayout is where hint, helper and error text are shown.
   */
  @NonNull
  public final TextInputEditText etNewTicketDescription;

  @NonNull
  public final TextInputEditText etNewTicketTheme;

  @NonNull
  public final ImageView ivAttachFileIcon;

  @NonNull
  public final LinearLayout llNewTicketDynamicContent;

  @NonNull
  public final ProgressBar pbNewTicket;

  /**
   * Typed as ConstraintLayout. findChildViewById returns a generic type that is cast on assignment
   * in bind, so if the view under this id is a different class, bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlWithButton;

  @NonNull
  public final TextInputLayout tilTicketDesc;

  @NonNull
  public final TextInputLayout tilTicketTheme;

  @NonNull
  public final TextView tvAttachFileCountInfo;

  @NonNull
  public final TextView tvAttachFileInfo;

  @NonNull
  public final TextView tvTicketSupportInfo;

  /**
   * Receives views that bind has already checked are non-null. The parameter order matches the
   * lookup order in bind.
   */
  private FragmentNewTicketBinding(@NonNull ScrollView rootView, @NonNull Button btnNewTicketCancel,
      @NonNull Button btnNewTicketOk, @NonNull ConstraintLayout clAttachFile,
      @NonNull TextInputEditText etNewTicketDescription, @NonNull TextInputEditText etNewTicketTheme,
      @NonNull ImageView ivAttachFileIcon, @NonNull LinearLayout llNewTicketDynamicContent,
      @NonNull ProgressBar pbNewTicket, @NonNull ConstraintLayout rlWithButton,
      @NonNull TextInputLayout tilTicketDesc, @NonNull TextInputLayout tilTicketTheme,
      @NonNull TextView tvAttachFileCountInfo, @NonNull TextView tvAttachFileInfo,
      @NonNull TextView tvTicketSupportInfo) {
    this.rootView = rootView;
    this.btnNewTicketCancel = btnNewTicketCancel;
    this.btnNewTicketOk = btnNewTicketOk;
    this.clAttachFile = clAttachFile;
    this.etNewTicketDescription = etNewTicketDescription;
    this.etNewTicketTheme = etNewTicketTheme;
    this.ivAttachFileIcon = ivAttachFileIcon;
    this.llNewTicketDynamicContent = llNewTicketDynamicContent;
    this.pbNewTicket = pbNewTicket;
    this.rlWithButton = rlWithButton;
    this.tilTicketDesc = tilTicketDesc;
    this.tilTicketTheme = tilTicketTheme;
    this.tvAttachFileCountInfo = tvAttachFileCountInfo;
    this.tvAttachFileInfo = tvAttachFileInfo;
    this.tvTicketSupportInfo = tvTicketSupportInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container; the same as passing a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation and done separately below, so bind receives the
    // layout root and not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTicketBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups, each of which sets id before searching. A null result breaks out with id
    // naming that view. For example, if the layout lacks tilTicketTheme, the first ten lookups
    // succeed, the eleventh breaks, and the exception reports tilTicketTheme's resource name. The
    // last three ids are then never searched.
    missingId: {
      id = R.id.btnNewTicketCancel;
      Button btnNewTicketCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTicketCancel == null) {
        break missingId;
      }

      id = R.id.btnNewTicketOk;
      Button btnNewTicketOk = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTicketOk == null) {
        break missingId;
      }

      id = R.id.clAttachFile;
      // All three container views are required in the same way as the leaf widgets; a missing
      // container aborts bind just like a missing button.
      ConstraintLayout clAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (clAttachFile == null) {
        break missingId;
      }

      id = R.id.etNewTicketDescription;
      TextInputEditText etNewTicketDescription = ViewBindings.findChildViewById(rootView, id);
      if (etNewTicketDescription == null) {
        break missingId;
      }

      id = R.id.etNewTicketTheme;
      TextInputEditText etNewTicketTheme = ViewBindings.findChildViewById(rootView, id);
      if (etNewTicketTheme == null) {
        break missingId;
      }

      id = R.id.ivAttachFileIcon;
      ImageView ivAttachFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachFileIcon == null) {
        break missingId;
      }

      id = R.id.llNewTicketDynamicContent;
      LinearLayout llNewTicketDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (llNewTicketDynamicContent == null) {
        break missingId;
      }

      id = R.id.pbNewTicket;
      ProgressBar pbNewTicket = ViewBindings.findChildViewById(rootView, id);
      if (pbNewTicket == null) {
        break missingId;
      }

      id = R.id.rlWithButton;
      ConstraintLayout rlWithButton = ViewBindings.findChildViewById(rootView, id);
      if (rlWithButton == null) {
        break missingId;
      }

      id = R.id.tilTicketDesc;
      TextInputLayout tilTicketDesc = ViewBindings.findChildViewById(rootView, id);
      if (tilTicketDesc == null) {
        break missingId;
      }

      id = R.id.tilTicketTheme;
      TextInputLayout tilTicketTheme = ViewBindings.findChildViewById(rootView, id);
      if (tilTicketTheme == null) {
        break missingId;
      }

      id = R.id.tvAttachFileCountInfo;
      TextView tvAttachFileCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachFileCountInfo == null) {
        break missingId;
      }

      id = R.id.tvAttachFileInfo;
      TextView tvAttachFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachFileInfo == null) {
        break missingId;
      }

      id = R.id.tvTicketSupportInfo;
      TextView tvTicketSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSupportInfo == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have returned views. The cast requires the root to
      // be a ScrollView.
      return new FragmentNewTicketBinding((ScrollView) rootView, btnNewTicketCancel, btnNewTicketOk,
          clAttachFile, etNewTicketDescription, etNewTicketTheme, ivAttachFileIcon,
          llNewTicketDynamicContent, pbNewTicket, rlWithButton, tilTicketDesc, tilTicketTheme,
          tvAttachFileCountInfo, tvAttachFileInfo, tvTicketSupportInfo);
    }
    // getResourceName turns the failing numeric id into its package:type/entry string, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
