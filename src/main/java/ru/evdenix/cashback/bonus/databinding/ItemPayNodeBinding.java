/*
 * Binds item_pay_node, a LinearLayout root holding an AppCompatImageView ivPayNode and a TextView
 * tvPayNode. inflate produces the tree, and bind checks the two IDs in that order, returning a
 * binding whose fields stay fixed for its lifetime.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class ItemPayNodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPayNode;

  @NonNull
  public final TextView tvPayNode;

  private ItemPayNodeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivPayNode,
      @NonNull TextView tvPayNode) {
    this.rootView = rootView;
    this.ivPayNode = ivPayNode;
    this.tvPayNode = tvPayNode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout root instead of parent, which bind then
    // casts. Attaching is done manually afterwards.
    View root = inflater.inflate(R.layout.item_pay_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayNodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing one.
    int id;
    // id is assigned only on the paths that break out, so it is always set when the throw below
    // runs.
    missingId: {
      AppCompatImageView ivPayNode = ViewBindings.findChildViewById(rootView, R.id.ivPayNode);
      if (ivPayNode == null) {
        id = R.id.ivPayNode;
        break missingId;
      }

      TextView tvPayNode = ViewBindings.findChildViewById(rootView, R.id.tvPayNode);
      if (tvPayNode == null) {
        id = R.id.tvPayNode;
        break missingId;
      }

      // Throws ClassCastException if item_pay_node's root is not a LinearLayout.
      return new ItemPayNodeBinding((LinearLayout) rootView, ivPayNode, tvPayNode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
