/*
 * Binds the fragment_history_purchases layout and gives typed access to its status chip group,
 * progress bar, shop list, toolbar, and the title and description for an empty purchase history.
 * Inflating through either overload ends in bind, which also accepts an existing root. bind looks
 * up six children one after another and only constructs the holder once all are found. It throws a
 * NullPointerException naming the first absent view, so a layout that drops or renames an ID fails
 * at bind time rather than at first use.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.evdenix.cashback.bonus.R;

public final class FragmentHistoryPurchasesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup cgStatus;

  @NonNull
  public final ProgressBar pbPurchases;

  @NonNull
  public final RecyclerView rvHistoryShops;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoPurchasesDesc;

  @NonNull
  public final TextView tvNoPurchasesTitle;

  private FragmentHistoryPurchasesBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup cgStatus, @NonNull ProgressBar pbPurchases,
      @NonNull RecyclerView rvHistoryShops, @NonNull Toolbar toolbar,
      @NonNull TextView tvNoPurchasesDesc, @NonNull TextView tvNoPurchasesTitle) {
    this.rootView = rootView;
    this.cgStatus = cgStatus;
    this.pbPurchases = pbPurchases;
    this.rvHistoryShops = rvHistoryShops;
    this.toolbar = toolbar;
    this.tvNoPurchasesDesc = tvNoPurchasesDesc;
    this.tvNoPurchasesTitle = tvNoPurchasesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given, so the next step can add it
    // explicitly and bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_history_purchases, parent, false);
    // attachToParent true with a null parent would throw here, so callers must pair the flag with
    // a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryPurchasesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order cgStatus, pbPurchases, rvHistoryShops, toolbar, tvNoPurchasesDesc,
    // tvNoPurchasesTitle. The first null breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.cgStatus;
      ChipGroup cgStatus = ViewBindings.findChildViewById(rootView, id);
      if (cgStatus == null) {
        break missingId;
      }

      id = R.id.pbPurchases;
      ProgressBar pbPurchases = ViewBindings.findChildViewById(rootView, id);
      if (pbPurchases == null) {
        break missingId;
      }

      // The list field keeps the layout's ID name rvHistoryShops, so the Java field and the XML ID
      // must change together.
      id = R.id.rvHistoryShops;
      RecyclerView rvHistoryShops = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryShops == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoPurchasesDesc;
      TextView tvNoPurchasesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPurchasesDesc == null) {
        break missingId;
      }

      id = R.id.tvNoPurchasesTitle;
      TextView tvNoPurchasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPurchasesTitle == null) {
        break missingId;
      }

      // Constructed only after every lookup returned a view.
      return new FragmentHistoryPurchasesBinding((LinearLayout) rootView, cgStatus, pbPurchases,
          rvHistoryShops, toolbar, tvNoPurchasesDesc, tvNoPurchasesTitle);
    }
    // Converts the ID to a readable name such as ru.evdenix.cashback.bonus:id/pbPurchases for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
