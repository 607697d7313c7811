/*
 * Holds three lazily created executors in the companion: a single thread for disk work, a fixed
 * pool of three threads for network work, and one that posts to the main thread. Each accessor in
 * the companion and in Instance is an alias that returns one of these same three objects. Work
 * sent through different names therefore shares the same threads and queues. Kotlin's default lazy
 * is synchronized, so each executor is created once, on first use.
 */
package common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's shared executors: one thread for disk work, a pool for network calls, and the main
 * thread.
 */
class AppExecutors private constructor() {

    /**
     * Posts to the main looper's queue, so a command runs later even when execute is called on the
     * main thread.
     */
    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    companion object {
        private val diskIO: Executor by lazy { Executors.newSingleThreadExecutor() }
        /**
         * At most three network tasks run at once; further tasks wait in the pool's queue.
         */
        private val networkIO: Executor by lazy { Executors.newFixedThreadPool(3) }
        private val mainThread: Executor by lazy { MainThreadExecutor() }

        @JvmStatic fun diskIO(): Executor = diskIO

        @JvmStatic fun networkIO(): Executor = networkIO

        @JvmStatic fun mainThread(): Executor = mainThread

        /**
         * io and getIoExecutor return the disk executor; backgroundThread and background return
         * the network pool.
         */
        @JvmStatic fun io(): Executor = diskIO

        @JvmStatic fun getIoExecutor(): Executor = diskIO

        @JvmStatic fun backgroundThread(): Executor = networkIO

        @JvmStatic fun background(): Executor = networkIO

        /** The same executors, reached as AppExecutors.instance. */
        @JvmStatic val instance: Instance get() = Instance
    }

    /** The same executors, reached as AppExecutors.Instance. */
    object Instance {
        /**
         * Every Instance accessor returns the network pool except mainThread, mainExecutor and
         * diskIO.
         */
        @JvmStatic fun background(): Executor = networkIO

        @JvmStatic fun backgroundExecutor(): Executor = networkIO

        @JvmStatic fun executor(): Executor = networkIO

        @JvmStatic fun mainThread(): Executor = mainThread

        @JvmStatic fun mainExecutor(): Executor = mainThread

        @JvmStatic fun diskIO(): Executor = diskIO

        @JvmStatic fun networkIO(): Executor = networkIO
    }
}
