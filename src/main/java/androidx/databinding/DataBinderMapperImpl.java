package androidx.databinding;

/** The merged mapper that DataBindingUtil loads by this name (the build's generated class): the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new app.daily_tasks.DataBinderMapperImpl());
    }
}
