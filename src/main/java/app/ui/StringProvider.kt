/*
 * Resource lookup contract: formatted strings and resolved color ints, each by resource id.
 */
package app.ui

interface StringProvider {

    fun getString(res: Int, vararg objects: Any?): String

    fun getColor(color: Int): Int
}
