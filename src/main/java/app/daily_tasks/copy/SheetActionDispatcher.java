package app.daily_tasks.copy;

/**
 * Three-argument callback used by several screens. `kind` decides how `target` is cast and how
 * obj, obj2 and obj3 are read (kind 1: the task sheet's action code, anchor view and flag). The kinds
 * wait in src/pending/java (same path) until their screens and popups compile.
 */
public final class SheetActionDispatcher implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final int kind;
    public final Object target;

    public SheetActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            default:
                return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return e(obj, obj2, obj3);
    }
}
