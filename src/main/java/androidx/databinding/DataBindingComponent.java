package androidx.databinding;

/**
 * The data-binding compiler writes this interface for each app, with a getter for every binding
 * adapter that has instance methods. This app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
