/*
 * Holds one process-wide set of four executors selected by an int type: 1 a fixed pool of five
 * threads, 2 a single thread, 3 a cached pool, 4 a scheduled pool with four core threads. All four
 * are built when the singleton is first created. execute, submit and the getters are synchronized
 * and replace a pool that has been shut down, so a shutdown followed by any of them yields a fresh
 * pool rather than a rejection. shutdown and shutdownNow only stop pools and leave the fields set.
 */
package oms.mmc.ziwei.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/**
 * des:线程池
 * 类型: 1 固定, 2 单线程, 3 缓存, 4 定时
 */
public class ThreadPoolManager {

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully constructed manager.
     */
    private static volatile ThreadPoolManager instance;

    private ExecutorService fixedPool;//固定线程数（该线程的并发数等于用户传入的线程数）

    private ExecutorService singlePool;//该线程数有且仅有一个

    private ExecutorService cachedPool;//根据任务数量或者有必要创建/重用线程

    private ScheduledExecutorService scheduledPool;//延迟任务，定时任务使用的线程数

    private ThreadPoolManager() {
        fixedPool = createFixedPool();

        singlePool = createSinglePool();

        cachedPool = createCachedPool();

        scheduledPool = createScheduledPool();
    }

    private ExecutorService createCachedPool() {
        return Executors.newCachedThreadPool();
    }

    private ExecutorService createFixedPool() {
        // With six tasks handed over at once, five run and the sixth waits in the queue until a
        // thread frees up.
        return Executors.newFixedThreadPool(5);
    }

    private ScheduledExecutorService createScheduledPool() {
        return Executors.newScheduledThreadPool(4);
    }

    private ExecutorService createSinglePool() {
        return Executors.newSingleThreadExecutor();
    }

    /**
     * 单例
     *
     * @return ThreadPoolManager
     */
    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * 执行任务
     *
     * @param type     线程池类型
     * @param runnable 任务线程
     */
    public synchronized void execute(int type, Runnable runnable) {
        // A type outside 1 to 4 matches no case, so the task is dropped silently.
        switch (type) {
            case 1:
                if (fixedPool == null || fixedPool.isShutdown()) {
                    fixedPool = createFixedPool();
                }
                fixedPool.execute(runnable);
                break;
            case 2:
                if (singlePool == null || singlePool.isShutdown()) {
                    singlePool = createSinglePool();
                }
                singlePool.execute(runnable);
                break;
            case 3:
                if (cachedPool == null || cachedPool.isShutdown()) {
                    cachedPool = createCachedPool();
                }
                cachedPool.execute(runnable);
                break;
            case 4:
                if (scheduledPool == null || scheduledPool.isShutdown()) {
                    scheduledPool = createScheduledPool();
                }
                // execute on the scheduled pool runs the task with no delay; delayed or periodic
                // work needs getScheduledThreadPool.
                scheduledPool.execute(runnable);
                break;
        }
    }

    /**
     * 获取创建cache线程池
     * 有则一直持有
     * 否则创建
     *
     * @return ExecutorService
     */
    @NonNull
    public synchronized ExecutorService getCachedThreadPool() {
        // Returns the same pool on every call until it is shut down, including when a caller shuts
        // the returned pool down directly; the next call then swaps in a new one.
        if (cachedPool == null || cachedPool.isShutdown()) {
            cachedPool = createCachedPool();
            return cachedPool;
        }
        return cachedPool;
    }

    /**
     * 获取创建fix线程池
     * 有则一直持有
     * 否则创建
     *
     * @return ExecutorService
     */
    @NonNull
    public synchronized ExecutorService getFixedThreadPool() {
        if (fixedPool == null || fixedPool.isShutdown()) {
            fixedPool = createFixedPool();
            return fixedPool;
        }
        return fixedPool;
    }

    /**
     * 获取创建定时任务scheduled线程池
     * 有则一直持有
     * 否则创建
     *
     * @return ScheduledExecutorService
     */
    @NonNull
    public synchronized ScheduledExecutorService getScheduledThreadPool() {
        if (scheduledPool == null || scheduledPool.isShutdown()) {
            scheduledPool = createScheduledPool();
            return scheduledPool;
        }
        return scheduledPool;
    }

    /**
     * 获取创建single线程池
     * 有则一直持有
     * 否则创建
     *
     * @return ExecutorService
     */
    @NonNull
    public synchronized ExecutorService getSingleThreadPool() {
        if (singlePool == null || singlePool.isShutdown()) {
            singlePool = createSinglePool();
            return singlePool;
        }
        return singlePool;
    }

    /**
     * 关闭线程池
     *
     * @param type 线程池类型
     */
    public void shutdown(int type) {
        // Graceful stop: tasks already queued still run, but the pool accepts no new work until
        // execute, submit or a getter replaces it. Unknown types and pools already shut down
        // return at once.
        switch (type) {
            case 1:
                if (fixedPool == null || fixedPool.isShutdown()) {
                    return;
                }
                fixedPool.shutdown();
                break;
            case 2:
                if (singlePool == null || singlePool.isShutdown()) {
                    return;
                }
                singlePool.shutdown();
                break;
            case 3:
                if (cachedPool == null || cachedPool.isShutdown()) {
                    return;
                }
                cachedPool.shutdown();
                break;
            case 4:
                if (scheduledPool == null || scheduledPool.isShutdown()) {
                    return;
                }
                scheduledPool.shutdown();
                break;
        }

    }


    /**
     * 关闭全部线程池
     * 使用此方式，再开启必须重建线程池
     */
    public void shutdownAllThreadPool() {
        // Each pool is stopped gracefully in type order; none is rebuilt here.
        shutdown(1);
        shutdown(2);
        shutdown(3);
        shutdown(4);
    }

    /**
     * 立即关闭线程池
     *
     * @param type 线程池类型
     */
    public void shutdownNow(int type) {
        // Interrupts running tasks and drops queued ones; the list of unstarted tasks returned by
        // shutdownNow is discarded, so that work is lost.
        switch (type) {
            case 1:
                if (fixedPool == null || fixedPool.isShutdown()) {
                    return;
                }
                fixedPool.shutdownNow();
                break;
            case 2:
                if (singlePool == null || singlePool.isShutdown()) {
                    return;
                }
                singlePool.shutdownNow();
                break;
            case 3:
                if (cachedPool == null || cachedPool.isShutdown()) {
                    return;
                }
                cachedPool.shutdownNow();
                break;
            case 4:
                if (scheduledPool == null || scheduledPool.isShutdown()) {
                    return;
                }
                scheduledPool.shutdownNow();
                break;
        }
    }


    /**
     * 立即关闭全部线程池
     * 使用此方式，再开启必须重建线程池
     */
    public void shutdownNowAllThreadPool() {
        shutdownNow(1);
        shutdownNow(2);
        shutdownNow(3);
        shutdownNow(4);
    }


    /**
     * 提交任务
     *
     * @param type     线程池类型
     * @param runnable 任务
     * @return Future
     */
    @Nullable
    public synchronized Future<?> submit(int type, Runnable runnable) {
        // The Future wraps a Runnable, so get() yields null on success and rethrows the task's
        // exception wrapped in ExecutionException; an unknown type returns null with nothing
        // queued.
        switch (type) {
            case 1:
                if (fixedPool == null || fixedPool.isShutdown()) {
                    fixedPool = createFixedPool();

                }
                return fixedPool.submit(runnable);
            case 2:
                if (singlePool == null || singlePool.isShutdown()) {
                    singlePool = createSinglePool();

                }
                return singlePool.submit(runnable);
            case 3:
                if (cachedPool == null || cachedPool.isShutdown()) {
                    cachedPool = createCachedPool();

                }
                return cachedPool.submit(runnable);
            case 4:
                if (scheduledPool == null || scheduledPool.isShutdown()) {
                    scheduledPool = createScheduledPool();

                }
                // submit on the scheduled pool also runs the task at once, as with execute.
                return scheduledPool.submit(runnable);
            default:
                return null;
        }
    }
}
