package wrapper

/**
 * The reply of a backend request: its [data], or the [errors] the service returned.
 */
class ApiWrapper<T>(
    val data: T?,
    val errors: List<Message> = emptyList()
) {
    class Message(val message: String?)
}
