package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler would write. All of the app's
 * binding adapters are static, so it holds no adapter instances.
 */
public interface DataBindingComponent {
}
