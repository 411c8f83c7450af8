package nom.amixuse.huiying.manage;

import java.util.concurrent.FutureTask;

/**
 * Runs a task on the shared background pool.
 */
public class ExecutorManager {
    public static void run(Runnable task) {
        ThreadPoolManager.getInstance().execute(new FutureTask<>(task, null), null);
    }
}
