package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The mapper that DataBindingUtil loads by this name (the data-binding compiler writes it in a
 * normal build): it hands layouts to the app's own mapper. Being in this package, it also lets the
 * app's mapper collect a layout's views with ViewDataBinding.mapBindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new translate.speech.text.translation.voicetranslator.DataBinderMapperImpl());
    }

    /** The views of [root] at the slots that [viewsWithIds] gives their ids; slot 0 is the root. */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, numBindings, null, viewsWithIds);
    }
}
