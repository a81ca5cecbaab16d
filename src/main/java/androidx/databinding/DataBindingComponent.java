package androidx.databinding;

/**
 * The app's binding component: the data-binding compiler writes this interface with a getter per class that holds
 * instance binding adapters; the app has none, so it is empty.
 */
public interface DataBindingComponent {
}
