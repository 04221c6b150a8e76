/*
 * Binds the fragment_program_promocode layout, whose root is a FrameLayout, to fields for its
 * expandable list, progress bar and info text. The inflate overloads inflate that layout and pass
 * the result to bind. bind finds the three children by ID and builds the instance only when all
 * are present; otherwise it throws, naming the first absent view's resource.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

public final class FragmentProgramPromocodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final ProgressBar pbProgramPromocode;

  @NonNull
  public final TextView tvProgramPromocodeInfo;

  private FragmentProgramPromocodeBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableListView expandableListView, @NonNull ProgressBar pbProgramPromocode,
      @NonNull TextView tvProgramPromocodeInfo) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.pbProgramPromocode = pbProgramPromocode;
    this.tvProgramPromocodeInfo = tvProgramPromocodeInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own, and the root is added to parent afterwards only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentProgramPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declared order, so if both pbProgramPromocode and tvProgramPromocodeInfo
   * were absent, the error would name pbProgramPromocode, the first one reached.
   */
  @NonNull
  public static FragmentProgramPromocodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.pbProgramPromocode;
      ProgressBar pbProgramPromocode = ViewBindings.findChildViewById(rootView, id);
      if (pbProgramPromocode == null) {
        break missingId;
      }

      id = R.id.tvProgramPromocodeInfo;
      TextView tvProgramPromocodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramPromocodeInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentProgramPromocodeBinding((FrameLayout) rootView, expandableListView,
          pbProgramPromocode, tvProgramPromocodeInfo);
    }
    // id still holds the ID whose lookup returned null, because each assignment comes before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
