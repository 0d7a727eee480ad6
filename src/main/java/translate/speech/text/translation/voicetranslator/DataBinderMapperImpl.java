/*
 * Builds the data-binding objects for nine screens and bottom sheets. A static SparseIntArray
 * turns each layout resource id into a small case number. getDataBinder then checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching binding. Some
 * bindings are built straight from the view; others first collect the layout's views into an
 * index-addressed array and pass chosen ones to the binding's constructor. Each binding built that
 * way is stored on the root view and marked for its first rebind, while collectDependencies names
 * two further mappers that sit beside this one.
 */
package translate.speech.text.translation.voicetranslator;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.binding.BannerFrameBindingImpl;
import app.binding.LottieCardBindingImpl;
import app.binding.PremiumActivityBinding;
import app.binding.PremiumActivityBinding2;
import app.binding.PremiumAltBinding;
import app.binding.PremiumMonthlyYearlyBinding;
import app.binding.PremiumPlanBinding;
import app.binding.PriceBannerBindingImpl;
import app.binding.SplitViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean "not one of these layouts"; a constant set to 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYFREETRIALENCOURAGEMENT = 1;

  private static final int LAYOUT_ACTIVITYPREMIUM = 2;

  private static final int LAYOUT_ACTIVITYPREMIUMFREEVSPAID = 3;

  private static final int LAYOUT_ACTIVITYPREMIUMHOWFREETRAILWORK = 4;

  private static final int LAYOUT_ACTIVITYPREMIUMVALUEPREPOS = 5;

  private static final int LAYOUT_BOTTOMSHEETDISCOUNTPREMIUM = 6;

  private static final int LAYOUT_BOTTOMSHEETREMOVEAD = 7;

  private static final int LAYOUT_BOTTOMSHEETREWARDEDAD = 8;

  private static final int LAYOUT_BOTTOMSHEETTIMERPREMIUM = 9;

  /**
   * Capacity 9 matches the nine entries put in the static block, so filling it needs no regrowth;
   * each key is an R.layout id and each value is one of the case numbers above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Runs once when the class loads, so the table is complete before any getDataBinder call reads
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_trial_encouragement, LAYOUT_ACTIVITYFREETRIALENCOURAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_free_vs_paid, LAYOUT_ACTIVITYPREMIUMFREEVSPAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_how_free_trail_work, LAYOUT_ACTIVITYPREMIUMHOWFREETRAILWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_value_prepos, LAYOUT_ACTIVITYPREMIUMVALUEPREPOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_discount_premium, LAYOUT_BOTTOMSHEETDISCOUNTPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_remove_ad, LAYOUT_BOTTOMSHEETREMOVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_rewarded_ad, LAYOUT_BOTTOMSHEETREWARDEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_timer_premium, LAYOUT_BOTTOMSHEETTIMERPREMIUM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two mappers added below; the order they are added is the order the
    // list returns them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.torlevel.naraeimagepicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding only for the nine layouts in the table, and requires the view's tag to name
   * the "_0" variant of that layout. It returns null for any other layout id, and throws when the
   * tag is missing or wrong.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not put in the static block comes back as 0, fails the check below and ends at the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Reading the tag comes before the switch because every case compares it; a view inflated
      // without a layout tag fails here with a RuntimeException rather than in a case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default because the table only holds values 1 to 9 and each has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFREETRIALENCOURAGEMENT: {
          // The string match is exact: a tag for the same layout with any suffix other than "_0"
          // falls through to the IllegalArgumentException, whose message includes the tag that was
          // received.
          if ("layout/activity_free_trial_encouragement_0".equals(tag)) {
            // This binding is built straight from the view, without the slot array that some later
            // cases fill here.
            return new PremiumActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_free_trial_encouragement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUM: {
          if ("layout/activity_premium_0".equals(tag)) {
            return new PremiumMonthlyYearlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMFREEVSPAID: {
          if ("layout/activity_premium_free_vs_paid_0".equals(tag)) {
            return new PremiumPlanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_free_vs_paid is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMHOWFREETRAILWORK: {
          if ("layout/activity_premium_how_free_trail_work_0".equals(tag)) {
            return new PremiumActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_how_free_trail_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMVALUEPREPOS: {
          if ("layout/activity_premium_value_prepos_0".equals(tag)) {
            Object viewsWithIds = PremiumAltBinding.sViewsWithIds;
            // The count 47 gives slots 0 to 46; the highest index read below is 46, so a smaller
            // count would throw ArrayIndexOutOfBoundsException. Slot 0 is the root view.
            Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 47, PremiumAltBinding.sViewsWithIds);
            // Each slot is cast to the widget type the layout has at that index; if the layout
            // changes a view's type, the matching cast throws ClassCastException when the screen
            // is created.
            TextView textView37 = (TextView) bindings[37];
            ConstraintLayout layout40 = (ConstraintLayout) bindings[40];
            MaterialTextView materialTextView39 = (MaterialTextView) bindings[39];
            TextView textView38 = (TextView) bindings[38];
            TextView textView22 = (TextView) bindings[22];
            ImageView imageView5 = (ImageView) bindings[5];
            TextView textView46 = (TextView) bindings[46];
            Guideline guideline2 = (Guideline) bindings[2];
            Guideline guideline4 = (Guideline) bindings[4];
            ImageView imageView3 = (ImageView) bindings[3];
            ImageView imageView25 = (ImageView) bindings[25];
            ImageView imageView31 = (ImageView) bindings[31];
            ImageView imageView10 = (ImageView) bindings[10];
            ImageView imageView13 = (ImageView) bindings[13];
            ImageView imageView16 = (ImageView) bindings[16];
            ImageView imageView19 = (ImageView) bindings[19];
            ProgressBar progressBar24 = (ProgressBar) bindings[24];
            ProgressBar progressBar30 = (ProgressBar) bindings[30];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView textView28 = (TextView) bindings[28];
            NestedScrollView scrollView8 = (NestedScrollView) bindings[8];
            ConstraintLayout layout23 = (ConstraintLayout) bindings[23];
            ConstraintLayout layout29 = (ConstraintLayout) bindings[29];
            TextView textView18 = (TextView) bindings[18];
            TextView textView21 = (TextView) bindings[21];
            TextView textView15 = (TextView) bindings[15];
            TextView textView45 = (TextView) bindings[45];
            TextView textView26 = (TextView) bindings[26];
            TextView textView27 = (TextView) bindings[27];
            TextView textView35 = (TextView) bindings[35];
            TextView textView7 = (TextView) bindings[7];
            TextView textView6 = (TextView) bindings[6];
            TextView textView43 = (TextView) bindings[43];
            TextView textView11 = (TextView) bindings[11];
            TextView textView12 = (TextView) bindings[12];
            TextView textView14 = (TextView) bindings[14];
            TextView textView17 = (TextView) bindings[17];
            TextView textView20 = (TextView) bindings[20];
            TextView textView41 = (TextView) bindings[41];
            TextView textView32 = (TextView) bindings[32];
            MaterialTextView materialTextView36 = (MaterialTextView) bindings[36];
            TextView textView33 = (TextView) bindings[33];
            Guideline guideline1 = (Guideline) bindings[1];
            View view42 = (View) bindings[42];
            View view44 = (View) bindings[44];
            ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
            TextView textView34 = (TextView) bindings[34];
            // The constructor takes 21 of the mapped views in a fixed parameter order. Many of
            // them are TextViews, so swapping two arguments would still compile but wire text to
            // the wrong view.
            PremiumAltBinding binding = new PremiumAltBinding(component, view, materialTextView39, textView38,
                imageView5, imageView25, imageView31, progressBar24, progressBar30, rootLayout, textView28,
                layout23, layout29, textView26, textView27, textView35, textView43, textView41, textView32,
                textView33, view42, view44, textView34);
            binding.mDirtyFlags = -1L;
            // Clears the plain tag on the root after it has been checked above. The binding is
            // then stored under the keyed R.id.dataBinding tag, which is separate from the plain
            // tag, so later lookups on this view can find it.
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            // Mark all bindings dirty and schedule the first rebind.
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_premium_value_prepos is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDISCOUNTPREMIUM: {
          if ("layout/bottom_sheet_discount_premium_0".equals(tag)) {
            Object viewsWithIds = PriceBannerBindingImpl.sViewsWithIds;
            // Eleven slots cover indices 0 to 10, the highest read below is 10, and slot 0 again
            // holds the root ConstraintLayout.
            Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 11, PriceBannerBindingImpl.sViewsWithIds);
            TextView textView9 = (TextView) bindings[9];
            AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            AppCompatImageView imageView2 = (AppCompatImageView) bindings[2];
            MaterialTextView materialTextView10 = (MaterialTextView) bindings[10];
            TextView textView7 = (TextView) bindings[7];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            View view8 = (View) bindings[8];
            MaterialTextView materialTextView4 = (MaterialTextView) bindings[4];
            MaterialTextView materialTextView6 = (MaterialTextView) bindings[6];
            MaterialTextView materialTextView3 = (MaterialTextView) bindings[3];
            ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
            // Seven of the eleven views are passed, in the order the constructor declares them.
            PriceBannerBindingImpl binding = new PriceBannerBindingImpl(component, view, textView9, imageView2,
                materialTextView10, textView7, rootLayout, view8, materialTextView6);
            binding.mDirtyFlags = -1L;
            // Same order as the previous case: clear the root's plain tag, store the binding under
            // R.id.dataBinding, then flag it for a full rebind.
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            // Mark all bindings dirty and schedule the first rebind.
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_discount_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETREMOVEAD: {
          if ("layout/bottom_sheet_remove_ad_0".equals(tag)) {
            Object viewsWithIds = BannerFrameBindingImpl.sViewsWithIds;
            // Again 11 slots; indices 1 to 10 hold the header images, the FrameLayout, the
            // LinearLayout and the text views, and index 0 holds the root.
            Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 11, BannerFrameBindingImpl.sViewsWithIds);
            FrameLayout frameLayout2 = (FrameLayout) bindings[2];
            AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
            AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
            MaterialTextView materialTextView10 = (MaterialTextView) bindings[10];
            LinearLayout linearLayout7 = (LinearLayout) bindings[7];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            MaterialTextView materialTextView5 = (MaterialTextView) bindings[5];
            MaterialTextView materialTextView6 = (MaterialTextView) bindings[6];
            MaterialTextView materialTextView8 = (MaterialTextView) bindings[8];
            MaterialTextView materialTextView9 = (MaterialTextView) bindings[9];
            // Seven views are passed here; the three AppCompatImageViews go in the order 3, 1, 4,
            // not by index.
            BannerFrameBindingImpl binding = new BannerFrameBindingImpl(component, view, frameLayout2, imageView3,
                imageView1, imageView4, materialTextView10, rootLayout, materialTextView9);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            // Mark all bindings dirty and schedule the first rebind.
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_remove_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETREWARDEDAD: {
          if ("layout/bottom_sheet_rewarded_ad_0".equals(tag)) {
            // Like the first case, this binding is built straight from the view with no slot
            // array.
            return new LottieCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_rewarded_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETTIMERPREMIUM: {
          if ("layout/bottom_sheet_timer_premium_0".equals(tag)) {
            Object viewsWithIds = SplitViewBindingImpl.sViewsWithIds;
            // Twenty-one slots cover indices 0 to 20, which matches materialTextView20, the
            // highest index read.
            Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 21, SplitViewBindingImpl.sViewsWithIds);
            AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            AppCompatImageView imageView2 = (AppCompatImageView) bindings[2];
            MaterialTextView materialTextView20 = (MaterialTextView) bindings[20];
            TextView textView18 = (TextView) bindings[18];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            View view19 = (View) bindings[19];
            MaterialTextView materialTextView4 = (MaterialTextView) bindings[4];
            MaterialTextView materialTextView13 = (MaterialTextView) bindings[13];
            TextView textView5 = (TextView) bindings[5];
            TextView textView6 = (TextView) bindings[6];
            MaterialTextView materialTextView14 = (MaterialTextView) bindings[14];
            TextView textView8 = (TextView) bindings[8];
            TextView textView9 = (TextView) bindings[9];
            MaterialTextView materialTextView17 = (MaterialTextView) bindings[17];
            MaterialTextView materialTextView15 = (MaterialTextView) bindings[15];
            TextView textView11 = (TextView) bindings[11];
            TextView textView12 = (TextView) bindings[12];
            TextView textView7 = (TextView) bindings[7];
            TextView textView10 = (TextView) bindings[10];
            MaterialTextView materialTextView3 = (MaterialTextView) bindings[3];
            View view16 = (View) bindings[16];
            // Only three views reach this constructor: the root and the two plain Views at slots
            // 19 and 16.
            SplitViewBindingImpl binding = new SplitViewBindingImpl(component, view, rootLayout, view19, view16);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            // Mark all bindings dirty and schedule the first rebind.
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_timer_premium is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table; a known layout with a missing or wrong
    // tag throws instead of getting here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root, so no binding spans several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The screens inflate by layout id; a tag alone is not looked up.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // These layouts declare no variables.
    return null;
  }
}
