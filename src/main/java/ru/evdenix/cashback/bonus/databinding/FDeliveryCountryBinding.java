/*
 * Gives typed, non-null access to the views of the delivery-country screen layout. inflate turns
 * R.layout.f_delivery_country into a view tree, optionally adds it to a parent, and passes the
 * root to bind. bind looks up all seven required views and either wraps them in a new instance or
 * throws naming the first ID it could not find. The fields are final and all point into the single
 * tree returned by getRoot.
 */
package ru.evdenix.cashback.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evdenix.cashback.bonus.R;

@SuppressWarnings("all,allChecks")
public final class FDeliveryCountryBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to ConstraintLayout, so a tree with any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeliveryCountry;

  @NonNull
  public final ProgressBar pbDeliveryCountry;

  @NonNull
  public final RadioGroup rgDeliveryCountry;

  /**
   * An androidx appcompat Toolbar, not the platform android.widget.Toolbar. To install it as an
   * action bar, pass it to AppCompatActivity.setSupportActionBar, which takes this type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDeliveryCountryDescription;

  @NonNull
  public final TextView tvDeliveryCountryInfo;

  @NonNull
  public final TextView tvDeliveryCountryTitle;

  /**
   * Called only from bind, and only after each view was found, so no argument reaches it as null.
   */
  private FDeliveryCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeliveryCountry, @NonNull ProgressBar pbDeliveryCountry,
      @NonNull RadioGroup rgDeliveryCountry, @NonNull Toolbar toolbar,
      @NonNull TextView tvDeliveryCountryDescription, @NonNull TextView tvDeliveryCountryInfo,
      @NonNull TextView tvDeliveryCountryTitle) {
    this.rootView = rootView;
    this.btnDeliveryCountry = btnDeliveryCountry;
    this.pbDeliveryCountry = pbDeliveryCountry;
    this.rgDeliveryCountry = rgDeliveryCountry;
    this.toolbar = toolbar;
    this.tvDeliveryCountryDescription = tvDeliveryCountryDescription;
    this.tvDeliveryCountryInfo = tvDeliveryCountryInfo;
    this.tvDeliveryCountryTitle = tvDeliveryCountryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FDeliveryCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FDeliveryCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params for the root. If
    // attachToParent is true, parent must be non-null, otherwise addView is called on null.
    View root = inflater.inflate(R.layout.f_delivery_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FDeliveryCountryBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    missingId: {
      // Checks go in field order and the first null ends the block. The exception therefore names
      // the earliest missing view in this sequence, even if later ones are missing too.
      id = R.id.btnDeliveryCountry;
      Button btnDeliveryCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryCountry == null) {
        break missingId;
      }

      id = R.id.pbDeliveryCountry;
      ProgressBar pbDeliveryCountry = ViewBindings.findChildViewById(rootView, id);
      if (pbDeliveryCountry == null) {
        break missingId;
      }

      id = R.id.rgDeliveryCountry;
      RadioGroup rgDeliveryCountry = ViewBindings.findChildViewById(rootView, id);
      if (rgDeliveryCountry == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCountryDescription;
      TextView tvDeliveryCountryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCountryDescription == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCountryInfo;
      TextView tvDeliveryCountryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCountryInfo == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCountryTitle;
      TextView tvDeliveryCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCountryTitle == null) {
        break missingId;
      }

      return new FDeliveryCountryBinding((ConstraintLayout) rootView, btnDeliveryCountry,
          pbDeliveryCountry, rgDeliveryCountry, toolbar, tvDeliveryCountryDescription,
          tvDeliveryCountryInfo, tvDeliveryCountryTitle);
    }
    // Maps the ID to its package:type/entry resource name for the message. An ID without a name
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
