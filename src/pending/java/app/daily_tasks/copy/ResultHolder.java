package app.daily_tasks.copy;

/**
 * Holds a target, a payload and a kind number; it has no behavior.
 */
public final class ResultHolder {
    public final int kind;
    public final l0.t_2 target;
    public final Object payload;

    public ResultHolder(l0.t_2 target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
