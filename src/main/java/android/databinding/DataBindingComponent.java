package android.databinding;

/**
 * Binding component of the app: every binding adapter is static, so it declares no getters.
 */
public interface DataBindingComponent {
}
