/*
 * Binds the views of a CardView-rooted compare item: eleven text views, an enter image, a follow
 * button, a Group and four guidelines. bind is the entry point. It looks up each child of the
 * given root by resource id, stops at the first one missing and throws a NullPointerException
 * naming it; otherwise it calls the constructor, which stores every view in a public final field.
 * The root card is passed for both cardView and rootCard, so after bind those two fields refer to
 * one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.privovio.realestate.R;

public final class CompareItemBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView averageTitleTextView;

  @NonNull
  public final TextView compareTextView;

  /**
   * A ConstraintLayout Group; setting its visibility applies that visibility to every view the
   * layout lists as its members.
   */
  @NonNull
  public final Group dataGroup;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextView emptyDataTextView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final ImageView enterImageView;

  @NonNull
  public final Button followButton;

  @NonNull
  public final TextView increaseTextView;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView lastYearTextView;

  /**
   * Bound from map_item_left_guideline, just as rightGuideline comes from
   * map_item_right_guideline.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView percentageTextView;

  @NonNull
  public final TextView pingTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView regionTextView;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline verticalCenterGuideline;

  /**
   * Stores each argument unchanged and checks nothing; bind is the path that confirms every child
   * exists before calling it.
   */
  public CompareItemBinding(@NonNull CardView cardView, @NonNull TextView averageTitleTextView,
      @NonNull TextView compareTextView, @NonNull Group dataGroup,
      @NonNull TextView infoTextView, @NonNull TextView emptyDataTextView,
      @NonNull TextView emptyTextView, @NonNull ImageView enterImageView,
      @NonNull Button followButton, @NonNull TextView increaseTextView,
      @NonNull CardView rootCard, @NonNull TextView lastYearTextView,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull TextView percentageTextView, @NonNull TextView pingTextView,
      @NonNull TextView priceTextView, @NonNull TextView regionTextView,
      @NonNull Guideline topGuideline, @NonNull Guideline verticalCenterGuideline) {
    this.cardView = cardView;
    this.averageTitleTextView = averageTitleTextView;
    this.compareTextView = compareTextView;
    this.dataGroup = dataGroup;
    this.infoTextView = infoTextView;
    this.emptyDataTextView = emptyDataTextView;
    this.emptyTextView = emptyTextView;
    this.enterImageView = enterImageView;
    this.followButton = followButton;
    this.increaseTextView = increaseTextView;
    this.rootCard = rootCard;
    this.lastYearTextView = lastYearTextView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.percentageTextView = percentageTextView;
    this.pingTextView = pingTextView;
    this.priceTextView = priceTextView;
    this.regionTextView = regionTextView;
    this.topGuideline = topGuideline;
    this.verticalCenterGuideline = verticalCenterGuideline;
  }

  /**
   * Expects the root of an inflated compare item. findViewById searches rootView and its
   * descendants, so a matching id anywhere inside satisfies a lookup. Eighteen children are
   * checked in a fixed order, so when several are absent only the first in that order is reported.
   */
  @NonNull
  public static CompareItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A failed check breaks out of this labeled block, which skips the return and leaves id set to
    // the lookup that failed. For example, with data_group absent the first two lookups succeed,
    // id stays at R.id.data_group, and the message names that resource.
    missingId: {
      id = R.id.average_title_textView;
      TextView averageTitleTextView = (TextView) rootView.findViewById(id);
      if (averageTitleTextView == null) {
        break missingId;
      }

      id = R.id.compare_textView;
      TextView compareTextView = (TextView) rootView.findViewById(id);
      if (compareTextView == null) {
        break missingId;
      }

      id = R.id.data_group;
      Group dataGroup = (Group) rootView.findViewById(id);
      if (dataGroup == null) {
        break missingId;
      }

      id = R.id.info_textView;
      TextView infoTextView = (TextView) rootView.findViewById(id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.empty_data_textView;
      TextView emptyDataTextView = (TextView) rootView.findViewById(id);
      if (emptyDataTextView == null) {
        break missingId;
      }

      id = R.id.empty_textView;
      TextView emptyTextView = (TextView) rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.enter_imageView;
      ImageView enterImageView = (ImageView) rootView.findViewById(id);
      if (enterImageView == null) {
        break missingId;
      }

      id = R.id.follow_button;
      Button followButton = (Button) rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.increase_textView;
      TextView increaseTextView = (TextView) rootView.findViewById(id);
      if (increaseTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it needs no null check; a root that is not a CardView
      // throws ClassCastException here, after the nine lookups above have run.
      CardView rootCard = (CardView) rootView;

      id = R.id.last_year_textView;
      TextView lastYearTextView = (TextView) rootView.findViewById(id);
      if (lastYearTextView == null) {
        break missingId;
      }

      id = R.id.map_item_left_guideline;
      Guideline leftGuideline = (Guideline) rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.map_item_right_guideline;
      Guideline rightGuideline = (Guideline) rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.percentage_textView;
      TextView percentageTextView = (TextView) rootView.findViewById(id);
      if (percentageTextView == null) {
        break missingId;
      }

      id = R.id.ping_textView;
      TextView pingTextView = (TextView) rootView.findViewById(id);
      if (pingTextView == null) {
        break missingId;
      }

      id = R.id.price_textView;
      TextView priceTextView = (TextView) rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.region_textView;
      TextView regionTextView = (TextView) rootView.findViewById(id);
      if (regionTextView == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = (Guideline) rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.vertical_center_guideline;
      Guideline verticalCenterGuideline = (Guideline) rootView.findViewById(id);
      if (verticalCenterGuideline == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view.
      return new CompareItemBinding(rootCard, averageTitleTextView, compareTextView,
          dataGroup, infoTextView, emptyDataTextView, emptyTextView, enterImageView, followButton,
          increaseTextView, rootCard, lastYearTextView, leftGuideline, rightGuideline,
          percentageTextView, pingTextView, priceTextView, regionTextView, topGuideline,
          verticalCenterGuideline);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. A
    // view that exists under an id but has another class never gets here, because its cast above
    // throws ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
