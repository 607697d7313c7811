package ke

/** The services of one way of using them (an ExecutionMode's name) and the purchases that include them. */
class Category(private val mode: String, private val purchases: List<String>) {

    fun mode(): String = mode

    fun purchases(): List<String> = purchases
}
