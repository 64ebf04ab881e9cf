/*
 * Subclasses supply a path, and putPairs collects key-value pairs in insertion order.
 */
package app.params

import java.util.LinkedHashMap

abstract class QueryParams {

    abstract fun getPath(): String

    internal val values: MutableMap<String, String> = LinkedHashMap()

    /**
     * 將參數放入values蒐集起來
     */
    fun putPairs(vararg pairs: Pair<String, String>) {
        if (pairs.isNullOrEmpty()) return
        pairs.forEach {
            // A repeated key replaces the earlier value but keeps its original position in the
            // map.
            values[it.first] = it.second
        }
    }
}
