package binding;

import android.view.View;

/** The same ViewDataBinding facade as {@link Y.e_2}, for the bindings that call it by its own names. */
public abstract class BindingBase extends Y.e_2 {

    public BindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
