// Stand-in for the image picker library's selection (the library is not served): the chosen
// photos in order, at most PickerSet.limit of them.
package com.github.torlevel.naraeimagepicker.module;

import com.github.torlevel.naraeimagepicker.item.FileItem;

import java.util.ArrayList;
import java.util.List;

public final class SelectedItem {
    private static final List<FileItem> items = new ArrayList<>();

    public interface AddCallback {
        void onResult(boolean isAdded);
    }

    /** Adds the photo unless the limit is reached; the callback says which. */
    public static void addItem(FileItem item, AddCallback callback) {
        boolean added = !items.contains(item) && items.size() < PickerSet.limit;
        if (added) items.add(item);
        callback.onResult(added);
    }

    public static void removeItem(FileItem item) {
        items.remove(item);
    }

    public static boolean contains(FileItem item) {
        return items.contains(item);
    }

    public static int getSize() {
        return items.size();
    }

    public static List<FileItem> getSelectedItems() {
        return new ArrayList<>(items);
    }

    public static void clear() {
        items.clear();
    }
}
