package nom.amixuse.huiying.manage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class ThreadPoolManager {

    private static ThreadPoolManager mInstance;
    private ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadPoolManager getInstance() {
        if (mInstance == null) {
            mInstance = new ThreadPoolManager();
        }
        return mInstance;
    }

    /**
     * Runs the task on the pool; result is what the pool's Future gives when the task is done.
     */
    public void execute(FutureTask<?> task, Object result) {
        executor.submit(task, result);
    }
}
