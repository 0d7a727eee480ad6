// Stand-in for the image picker library's toolbar event (the library is not served): the title,
// whether the up arrow shows, and how many photos are chosen, posted on EventBus to the picker.
package com.github.torlevel.naraeimagepicker.event;

public final class ToolbarEvent {
    public final String title;
    public final boolean enableUpInParentView;
    public final int selectedCount;

    public ToolbarEvent(String title, boolean enableUpInParentView, int selectedCount) {
        this.title = title;
        this.enableUpInParentView = enableUpInParentView;
        this.selectedCount = selectedCount;
    }
}
