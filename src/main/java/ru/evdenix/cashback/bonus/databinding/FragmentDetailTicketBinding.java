/*
 * Binds the views of the fragment_detail_ticket layout to typed fields, so a fragment can reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up each of
 * the ten required child views in a fixed order and hands them to the private constructor. If any
 * lookup fails, no binding is created and a NullPointerException naming the missing id is thrown
 * instead. The root must be a LinearLayout, since bind casts it to one.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentDetailTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final LinearLayout clCloseContainer;

  @NonNull
  public final ConstraintLayout clMessageContainer;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout flContainerEnter;

  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final ProgressBar pbEnter;

  @NonNull
  public final RecyclerView rvDetailTicket;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAttachInfo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private FragmentDetailTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEnter,
      @NonNull LinearLayout clCloseContainer, @NonNull ConstraintLayout clMessageContainer,
      @NonNull EditText etComment, @NonNull FrameLayout flContainerEnter,
      @NonNull ImageView ivAttach, @NonNull ProgressBar pbEnter,
      @NonNull RecyclerView rvDetailTicket, @NonNull Toolbar toolbar,
      @NonNull TextView tvAttachInfo) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.clCloseContainer = clCloseContainer;
    this.clMessageContainer = clMessageContainer;
    this.etComment = etComment;
    this.flContainerEnter = flContainerEnter;
    this.ivAttach = ivAttach;
    this.pbEnter = pbEnter;
    this.rvDetailTicket = rvDetailTicket;
    this.toolbar = toolbar;
    this.tvAttachInfo = tvAttachInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent only supplying layout params. Attaching here would
    // make inflate return the parent instead of the layout root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_detail_ticket, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id always holds the id of the current lookup. For
      // example, if etComment is absent, the first three lookups succeed, the break leaves id as
      // R.id.etComment, and the message names that id.
      id = R.id.btnEnter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.clCloseContainer;
      LinearLayout clCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCloseContainer == null) {
        break missingId;
      }

      id = R.id.clMessageContainer;
      ConstraintLayout clMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMessageContainer == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.flContainerEnter;
      FrameLayout flContainerEnter = ViewBindings.findChildViewById(rootView, id);
      if (flContainerEnter == null) {
        break missingId;
      }

      id = R.id.ivAttach;
      ImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.pbEnter;
      ProgressBar pbEnter = ViewBindings.findChildViewById(rootView, id);
      if (pbEnter == null) {
        break missingId;
      }

      id = R.id.rvDetailTicket;
      RecyclerView rvDetailTicket = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailTicket == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAttachInfo;
      TextView tvAttachInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout.
      return new FragmentDetailTicketBinding((LinearLayout) rootView, btnEnter, clCloseContainer,
          clMessageContainer, etComment, flContainerEnter, ivAttach, pbEnter, rvDetailTicket,
          toolbar, tvAttachInfo);
    }
    // Turns the numeric id into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
