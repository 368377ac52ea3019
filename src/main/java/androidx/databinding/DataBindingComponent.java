package androidx.databinding;

/**
 * The binding adapters of the app's layouts; they declare none.
 */
public interface DataBindingComponent {
}
