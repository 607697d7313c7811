package utils

object CollectionUtils {

    /** True when the collection holds at least one element; null counts as empty. */
    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()
}
