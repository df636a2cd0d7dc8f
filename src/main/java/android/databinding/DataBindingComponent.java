package android.databinding;

/**
 * The app's binding component, as data binding generates it: no binding adapter needs an
 * instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
