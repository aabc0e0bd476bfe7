/*
 * Builds two shared executors once, at class load: a bounded thread pool for general tasks and a
 * single-thread scheduler for delayed work. Each has its own thread factory that sets thread names
 * and priorities.
 */
package AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    public static final ExecutorService executor;

    public static final ScheduledExecutorService scheduler;

    // 初始化
    static {
        // Treats the machine as having at least 4 cores. With 8 processors the pool gets 9 core
        // and 17 maximum threads; with 2 processors it gets 5 and 9.
        int core = Runtime.getRuntime().availableProcessors();
        if (core < 4) {
            core = 4;
        }
        final int FIXED_NUM = 1;
        int CORE_POOL_SIZE = core + FIXED_NUM;
        int MAX_POOL_SIZE = 2 * core + FIXED_NUM;
        int KEEP_ALIVE_TIME_SECOND = 1;
        // Threads beyond the core count start only once the 256-slot queue is full, and they exit
        // after 1 idle second. With DiscardPolicy, a task arriving when the queue is full and all
        // maximum threads are busy is dropped silently.
        int MAX_QUEUE_SIZE = 256;

        ThreadFactory taskThreadFactory = new ThreadFactory() {
            // Starts at 1 and is appended to each thread name, so pool threads get increasing
            // numbers.
            public final AtomicInteger threadCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, HexDecryptUtils.decrypt(new byte[]{}
                ,239) + threadCount.getAndIncrement());
                // Priority 7, above normal.
                thread.setPriority(Thread.NORM_PRIORITY + 2);
                return thread;
            }
        };

        // 初始化线程池
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME_SECOND,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(MAX_QUEUE_SIZE),
                taskThreadFactory, new ThreadPoolExecutor.DiscardPolicy());

        // 初始化定时器
        scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, HexDecryptUtils.decrypt(new byte[]{}
                ,169));
                // Lowest priority on a single thread, so scheduled tasks run one at a time and in
                // order.
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
        });
    }
}
