/*
 * Binds the fragment_list_program layout, giving typed access to an app bar, an included
 * notification block, an indicator row, a progress bar, a refreshable list, a toolbar, an info
 * text and a banner pager. Inflation goes through bind, which looks up nine children in order. The
 * included block is wrapped in its own EmailNotificationBinding before the remaining lookups
 * continue, so callers reach its inner views through cvNotificationInfo. The first missing child
 * ends binding with a NullPointerException naming its resource.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import ru.evdenix.cashback.bonus.R;

public final class FragmentListProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EmailNotificationBinding cvNotificationInfo;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ProgressBar pbListProgram;

  @NonNull
  public final RecyclerView rvListProgram;

  @NonNull
  public final SwipeRefreshLayout srlListProgram;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvListProgramInfo;

  @NonNull
  public final ViewPager2 vpBannerMain;

  private FragmentListProgramBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EmailNotificationBinding cvNotificationInfo,
      @NonNull LinearLayout llIndicator, @NonNull ProgressBar pbListProgram,
      @NonNull RecyclerView rvListProgram, @NonNull SwipeRefreshLayout srlListProgram,
      @NonNull Toolbar toolbar, @NonNull TextView tvListProgramInfo,
      @NonNull ViewPager2 vpBannerMain) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cvNotificationInfo = cvNotificationInfo;
    this.llIndicator = llIndicator;
    this.pbListProgram = pbListProgram;
    this.rvListProgram = rvListProgram;
    this.srlListProgram = srlListProgram;
    this.toolbar = toolbar;
    this.tvListProgramInfo = tvListProgramInfo;
    this.vpBannerMain = vpBannerMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_list_program, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListProgramBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break always leaves it holding the ID that failed,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cvNotificationInfo;
      // Only the included block's root is checked for null here, and it is kept as a plain View
      // because its type is decided by the included layout.
      View cvNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvNotificationInfo == null) {
        break missingId;
      }
      // This nested bind runs immediately, so anything it throws surfaces before the llIndicator
      // and later lookups are tried.
      EmailNotificationBinding binding_cvNotificationInfo = EmailNotificationBinding.bind(cvNotificationInfo);

      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.pbListProgram;
      ProgressBar pbListProgram = ViewBindings.findChildViewById(rootView, id);
      if (pbListProgram == null) {
        break missingId;
      }

      id = R.id.rvListProgram;
      RecyclerView rvListProgram = ViewBindings.findChildViewById(rootView, id);
      if (rvListProgram == null) {
        break missingId;
      }

      id = R.id.srlListProgram;
      SwipeRefreshLayout srlListProgram = ViewBindings.findChildViewById(rootView, id);
      if (srlListProgram == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvListProgramInfo;
      TextView tvListProgramInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvListProgramInfo == null) {
        break missingId;
      }

      id = R.id.vpBannerMain;
      ViewPager2 vpBannerMain = ViewBindings.findChildViewById(rootView, id);
      if (vpBannerMain == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded and the nested binding was built.
      return new FragmentListProgramBinding((LinearLayout) rootView, appBarLayout,
          binding_cvNotificationInfo, llIndicator, pbListProgram, rvListProgram, srlListProgram,
          toolbar, tvListProgramInfo, vpBannerMain);
    }
    // Gives a name such as ru.evdenix.cashback.bonus:id/vpBannerMain instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
