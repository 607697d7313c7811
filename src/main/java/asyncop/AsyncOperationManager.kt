package asyncop

import android.content.Context

/**
 * The registry of the app's asynchronous operations: each operation class is registered under
 * the name requests use to start it.
 */
class AsyncOperationManager private constructor(val context: Context) {

    private val operations = LinkedHashMap<String, Class<*>>()

    /** Registers (or replaces) the operation class for [name]. */
    fun registerOperation(name: String, operationClass: Class<*>) {
        synchronized(operations) { operations[name] = operationClass }
    }

    companion object {
        @Volatile
        private var instance: AsyncOperationManager? = null

        @JvmStatic
        fun getInstance(context: Context): AsyncOperationManager =
            instance ?: synchronized(this) {
                instance ?: AsyncOperationManager(context.applicationContext).also { instance = it }
            }
    }
}
