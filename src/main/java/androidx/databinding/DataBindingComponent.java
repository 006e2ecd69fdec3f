package androidx.databinding;

/**
 * What the data-binding compiler generates in every app that uses data binding, and the runtime
 * library refers to without shipping. The app has no binding adapters that need an instance, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
