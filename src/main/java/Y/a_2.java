package Y;

import android.view.View;

import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinderMapper under the short names the app's mapper overrides: a = collectDependencies, b = getDataBinder,
 * c = its View[] form.
 */
public abstract class a_2 extends DataBinderMapper {

    public abstract List<DataBinderMapper> a();

    public abstract e_2 b(View view, int layoutId);

    public abstract e_2 c(View[] views, int layoutId);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return b(view, layoutId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return c(views, layoutId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return a();
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
