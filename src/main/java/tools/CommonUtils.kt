/*
 * Wraps a single element in a read-only list, callable statically from Java.
 */
package tools

object CommonUtils {
    @JvmStatic
    fun <T> listOfOne(element: T): List<T> = listOf(element)
}
