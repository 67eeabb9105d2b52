package list.diff

import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Configuration object for asynchronous list diffing.
 *
 * May be constructed directly, or through [AsyncDifferConfig.Builder].
 *
 * @param T Type of items in the list.
 */
class AsyncDifferConfig<T>(
    /**
     * Executor used to dispatch updates to the list on the main thread.
     */
    val mainExecutor: Executor?,

    /**
     * Executor used to compute list diffs in the background.
     */
    val backgroundThreadExecutor: Executor,

    /**
     * Item comparison callback.
     */
    val diffCallback: DiffUtil.ItemCallback<T>
) {
    /**
     * [AsyncDifferConfig] Builder, where you may optionally supply a main thread executor
     * or background thread executor.
     * <br></br>
     * If you don't supply a background thread executor, a shared background thread executor
     * will be used.
     *
     * @param T Type of items in the list.
     */
    class Builder<T>(private val mDiffCallback: DiffUtil.ItemCallback<T>) {
        private var mainExecutor: Executor? = null
        private var backgroundExecutor: Executor? = null

        /**
         * Creates a new [AsyncDifferConfig] with the given parameters.
         *
         * @return A new AsyncDifferConfig.
         */
        fun build(): AsyncDifferConfig<T> {
            // Without a caller-supplied executor, every builder falls back to one pool created
            // lazily under LOCK.
            if (backgroundExecutor == null) {
                synchronized(LOCK) {
                    if (sharedExecutor == null) {
                        // Two threads shared by all configs that rely on the default; nothing here
                        // shuts them down.
                        sharedExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                backgroundExecutor = sharedExecutor
            }
            return AsyncDifferConfig(
                mainExecutor,
                backgroundExecutor!!,
                mDiffCallback
            )
        }

        /**
         * If set, defines the main thread executor used to dispatch updates.
         *
         * @param executor The executor that updates will be posted to.
         * @return this
         */
        fun setMainExecutor(executor: Executor?): Builder<T> {
            // Null is stored as is; build passes a null main executor through unchanged.
            mainExecutor = executor
            return this
        }

        /**
         * If set, defines the background executor used for background
         * calculations such as the diff calculation.
         *
         * @param executor The executor that computation will be posted to.
         * @return this
         */
        fun setBackgroundExecutor(executor: Executor?): Builder<T> {
            // Passing null makes build use the shared pool again.
            backgroundExecutor = executor
            return this
        }

        /**
         * Class-wide, so the pool is shared across all builders and all item types.
         */
        companion object {
            private val LOCK = Any()
            private var sharedExecutor: Executor? = null
        }
    }
}
