// Stand-in for the image picker library's file item (the library is not served): one photo, by its
// media store id and its path; two items are the same photo when their ids match.
package com.github.torlevel.naraeimagepicker.item;

import java.util.Objects;

public class FileItem {
    public final String id;
    public final String imagePath;

    public FileItem(String id, String imagePath) {
        this.id = id;
        this.imagePath = imagePath;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FileItem && Objects.equals(id, ((FileItem) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
