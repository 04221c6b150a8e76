/*
 * Binds the fragment_list_ticket layout, whose root is itself a SwipeRefreshLayout, and exposes a
 * progress bar, the ticket list and an empty-list text as typed fields. The inflate overloads hand
 * the new root to bind, which looks up three children by ID. The refresh layout needs no lookup,
 * because it is the root.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentListTicketBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar pbListTicket;

  @NonNull
  public final RecyclerView rvTickets;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshListTicket;

  @NonNull
  public final TextView tvEmptyList;

  private FragmentListTicketBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar pbListTicket, @NonNull RecyclerView rvTickets,
      @NonNull SwipeRefreshLayout swipeRefreshListTicket, @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.pbListTicket = pbListTicket;
    this.rvTickets = rvTickets;
    this.swipeRefreshListTicket = swipeRefreshListTicket;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the SwipeRefreshLayout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_list_ticket, parent, false);
    // Dereferences parent, so a true flag needs a non-null container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each search records its ID first, so a break reports exactly the view that was missing.
    missingId: {
      id = R.id.pbListTicket;
      ProgressBar pbListTicket = ViewBindings.findChildViewById(rootView, id);
      if (pbListTicket == null) {
        break missingId;
      }

      id = R.id.rvTickets;
      RecyclerView rvTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvTickets == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so this step cannot fail, and id keeps the
      // value from the previous successful lookup.
      SwipeRefreshLayout swipeRefreshListTicket = (SwipeRefreshLayout) rootView;

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as swipeRefreshListTicket.
      return new FragmentListTicketBinding((SwipeRefreshLayout) rootView, pbListTicket, rvTickets,
          swipeRefreshListTicket, tvEmptyList);
    }
    // The resource name, such as ru.evdenix.cashback.bonus:id/tvEmptyList, goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
