/*
 * Wraps the dictionary layout and holds its views, each found once by id when the binding is made.
 * inflate builds the layout with no parent, so the caller attaches getRoot. The caller then drives
 * the search, result, recent-search and ad views through the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import translate.speech.text.translation.voicetranslator.R;

/**
 * View binding of the dictionary (activity_dictionary): the search bar with its actions, the
 * looked-up word with its phonetics and meanings, the recent searches and the ads.
 */
public final class ActivityDictionaryBinding implements ViewBinding {

    /**
     * The layout's top view, which getRoot hands out typed as a plain View.
     */
    public final ConstraintLayout root;
    public final SearchView searchView;
    public final ImageView ivBackPress;
    public final ImageView ivHistory;
    public final ImageView ivSearchClose;
    public final ImageView ivSpeak;
    public final ImageView icMike;
    public final ImageView icClear;
    public final ImageView icCopy;
    public final ImageView icShare;
    public final ImageView icTranslate;
    public final ConstraintLayout cnResponse;
    public final TextView word;
    public final TextView phonetics;
    public final TextView phoneticsVal;
    public final RecyclerView rvDictionary;
    public final ProgressBar proressBarDic;
    public final ConstraintLayout llRecents;
    public final RecyclerView rvHistory;
    public final ConstraintLayout llNoData;
    public final ConstraintLayout cLSmallBanneer;
    public final RelativeLayout container2;
    public final NativeAdView uniformAbove;
    public final ShimmerBinding shimmerIncludeContainer;
    public final FrameLayout topBannerAD;
    public final ShimmerBinding shimmerBannerDictionary;

    /**
     * Each findViewById searches the whole tree under root. A view the layout lacks leaves its
     * field null without stopping construction, so callers reach these views only through the
     * fields set here.
     */
    private ActivityDictionaryBinding(ConstraintLayout root) {
        this.root = root;
        searchView = root.findViewById(R.id.search_view);
        ivBackPress = root.findViewById(R.id.iv_back_press);
        ivHistory = root.findViewById(R.id.iv_history);
        ivSearchClose = root.findViewById(R.id.iv_search_close);
        ivSpeak = root.findViewById(R.id.iv_speak);
        icMike = root.findViewById(R.id.ic_mike);
        icClear = root.findViewById(R.id.ic_clear);
        icCopy = root.findViewById(R.id.ic_copy);
        icShare = root.findViewById(R.id.ic_share);
        icTranslate = root.findViewById(R.id.ic_translate);
        cnResponse = root.findViewById(R.id.cn_response);
        word = root.findViewById(R.id.word);
        phonetics = root.findViewById(R.id.phonetics);
        phoneticsVal = root.findViewById(R.id.phonetics_val);
        rvDictionary = root.findViewById(R.id.rv_dictionary);
        proressBarDic = root.findViewById(R.id.proress_bar_dic);
        llRecents = root.findViewById(R.id.ll_recents);
        rvHistory = root.findViewById(R.id.rv_history);
        llNoData = root.findViewById(R.id.ll_no_data);
        cLSmallBanneer = root.findViewById(R.id.cL_small_banneer);
        container2 = root.findViewById(R.id.container2);
        uniformAbove = root.findViewById(R.id.uniform_above);
        // Each shimmer include is passed to ShimmerBinding.bind under its own id, giving two
        // separate bindings, one per placeholder, rather than a single shared one.
        shimmerIncludeContainer = ShimmerBinding.bind(root.findViewById(R.id.shimmer_include_container));
        topBannerAD = root.findViewById(R.id.top_banner_ad);
        shimmerBannerDictionary = ShimmerBinding.bind(root.findViewById(R.id.shimmer_banner_dictionary));
    }

    public static ActivityDictionaryBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and left unattached, so the layout's root layout parameters take
        // effect only once the caller attaches it. The cast requires the layout's top view to be a
        // ConstraintLayout.
        return new ActivityDictionaryBinding(
                (ConstraintLayout) inflater.inflate(R.layout.activity_dictionary, null, false));
    }

    /**
     * Same object as the root field, returned as a View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
