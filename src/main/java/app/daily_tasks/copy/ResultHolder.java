package app.daily_tasks.copy;

/**
 * Holds a target, a payload and a kind number; it has no behavior. The steps screen hands it to its
 * undo snackbar as the snackbar's callback.
 */
public final class ResultHolder extends com.google.android.material.snackbar.Snackbar.Callback {
    public final int kind;
    public final androidx.fragment.app.Fragment target;
    public final Object payload;

    public ResultHolder(androidx.fragment.app.Fragment target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
