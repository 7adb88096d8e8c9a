/*
 * Keeps a layout node with its current outer wrapper, which only this class may replace, and a
 * position.
 */
package app.layout

import app.layout.e_2

class OuterWrapperHolder(
    private val layoutNode: e_2,
    outerWrapper: LayoutWrapper
) : f0.c_2() {

    var outerWrapper: LayoutWrapper = outerWrapper
        private set

    private var position: Long = l0.g_2.Companion.a()
}
