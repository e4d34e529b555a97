package androidx.databinding;

/** The build's generated component interface; the app declares no instance binding adapters, so it is empty. */
public interface DataBindingComponent {
}
