package Y;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * ViewDataBinding under the short names the bindings call. Q/R are each binding's executeBindings and
 * hasPendingBindings. The bindings take their values through their own setters (there are no BR ids and no
 * observed fields), so setVariable and onFieldChange answer false and invalidateAll just rebinds.
 */
public abstract class e_2 extends ViewDataBinding {

    /** The root view. */
    public final View e;

    public e_2(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.e = root;
    }

    public static Object[] U(View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings((DataBindingComponent) null, root, numBindings, null, viewsWithIds);
    }

    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        return U(root, numBindings, viewsWithIds);
    }

    public static <T extends ViewDataBinding> T S(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    public final void X(View root) {
        setRootTag(root);
    }

    public void V() {
        requestRebind();
    }

    public final void C() {
        notifyChange();
    }

    public final void W(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }

    public void Q() {
    }

    public boolean R() {
        return false;
    }

    @Override
    protected void executeBindings() {
        Q();
    }

    @Override
    public boolean hasPendingBindings() {
        return R();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
