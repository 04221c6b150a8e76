/*
 * Wraps the pay-node selection layout, whose root is a ConstraintLayout, and exposes its progress
 * bar, recycler list, toolbar and label as typed final fields. Both inflate overloads end in bind.
 * bind looks each child up by id in a fixed order and either passes them all to the private
 * constructor or throws, naming the first id it could not find. So a returned binding never holds
 * a null view.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentPayNodeSelectionBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbPayNodes;

  @NonNull
  public final RecyclerView rvPayNodes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPleaseSelectLabel;

  private FragmentPayNodeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbPayNodes, @NonNull RecyclerView rvPayNodes,
      @NonNull Toolbar toolbar, @NonNull TextView tvPleaseSelectLabel) {
    this.rootView = rootView;
    this.pbPayNodes = pbPayNodes;
    this.rvPayNodes = rvPayNodes;
    this.toolbar = toolbar;
    this.tvPleaseSelectLabel = tvPleaseSelectLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayNodeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and without layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayNodeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false so it can supply layout params, while
    // adding is left to the next step; attachToParent true with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_pay_node_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayNodeSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Finishing this block returns; any break skips to the throw with id still holding the failed
    // lookup. For example, if toolbar and tvPleaseSelectLabel are both absent, the message names
    // toolbar because it is checked first.
    missingId: {
      id = R.id.pbPayNodes;
      ProgressBar pbPayNodes = ViewBindings.findChildViewById(rootView, id);
      if (pbPayNodes == null) {
        break missingId;
      }

      id = R.id.rvPayNodes;
      RecyclerView rvPayNodes = ViewBindings.findChildViewById(rootView, id);
      if (rvPayNodes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPleaseSelectLabel;
      TextView tvPleaseSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseSelectLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout, even when all four
      // children were found.
      return new FragmentPayNodeSelectionBinding((ConstraintLayout) rootView, pbPayNodes,
          rvPayNodes, toolbar, tvPleaseSelectLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
