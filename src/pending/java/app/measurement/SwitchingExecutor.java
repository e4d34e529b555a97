package app.measurement;

import java.util.concurrent.Executor;

/**
 * Chooses at construction whether tasks run inline or are handed off.
 */
public final class SwitchingExecutor implements Executor {

    /**
     * Fixed for the life of the executor. Only 0 means inline.
     */
    public final int mode;

    // Mode 0 runs the task on the calling thread, any other mode hands it to the shared executor.
    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                runnable.run();
                return;
            default:
                p.a_2.c0().f.g.execute(runnable);
                return;
        }
    }

    public SwitchingExecutor(int i) {
        mode = i;
    }

}
