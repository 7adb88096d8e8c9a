/*
 * Base for a chain of wrappers around a layout node that draw either through an attached renderer
 * or straight onto a canvas shifted by their position. Drawing enters through invoke, which calls
 * drawLayer; drawLayer draws content only when the node's r() check is true, and content drawing
 * goes through draw to nextWrapper's drawWithOffset. Invalidation climbs the wrapped links to the
 * nearest wrapper that holds a renderer. The companion holds one observer and two callbacks that
 * all instances share.
 */
package app.layout

import app.layout.e_2
import app.layout.h_2
import app.layout.k_2
import app.layout.m_2
import z.o_2

abstract class LayoutWrapper (val layoutNode: e_2) : f0.c_2(), Function1<z.e_2, Unit> {

    companion object {
        /**
         * Does nothing for a wrapper without a renderer.
         */
        private val invalidateBlock: Function1<LayoutWrapper, Unit> = { layoutWrapper ->
            layoutWrapper.renderer?.invalidate()
        }
        /**
         * Goes through hasRenderer, which subclasses may override, so performUpdate runs only when
         * that says yes.
         */
        private val updateBlock: Function1<LayoutWrapper, Unit> = { layoutWrapper ->
            if (layoutWrapper.hasRenderer()) {
                layoutWrapper.performUpdate()
            }
        }

        /**
         * A single instance in the companion, so reads and writes through it are shared by every
         * wrapper.
         */
        private val observer = o_2()
    }

    var wrapped: LayoutWrapper? = null
        private set

    var renderer: k_2? = null
        private set

    // Set when drawLayer skips drawing.
    private var hasDrawn = false

    private var block: Function1<in z.i_2, Unit>? = null

    private var density: l0.d_2 = layoutNode.e()

    private var layoutDirection: l0.k_2 = layoutNode.h()

    private var alpha = 0.8f

    var position: Long = l0.g_2.Companion.a()
        private set

    /**
     * Wraps a block so that calling it with no arguments runs the block against the shared
     * observer.
     */
    private class SnapshotBlock(
        private val block: Function1<z.i_2, Unit>
    ) : () -> Unit {
        override fun invoke() {
            block(observer)
        }
    }

    /**
     * Passes invalidation to the wrapper above, not to this one.
     */
    private val invalidateAction: () -> Unit = {
        wrapped?.invalidateLayer()
    }

    private fun performUpdate() {
        if (renderer != null) {
            // With a renderer present, block must be set; requireNotNull throws
            // IllegalArgumentException otherwise.
            val block = requireNotNull(block)

            observer.b()
            observer.f(layoutNode.e())

            // No snapshot observer is returned, so the update cannot go on.
            observeSnapshot()
            val snapshotBlock = SnapshotBlock(block)
            throw NullPointerException()

        } else {
            // Without a renderer, block must still be unset, or require throws
            // IllegalArgumentException.
            require(block == null)
            alpha = observer.a()
            // Skipped when l() returns null.
            layoutNode.l()?.j(layoutNode)
        }
    }

    private fun observeSnapshot(): m_2? {
        h_2.a(layoutNode).snapshotObserver
        return null
    }

    /**
     * Lets the wrapper itself be passed as a canvas callback; each call goes to drawLayer.
     */
    override operator fun invoke(canvas: z.e_2) {
        drawLayer(canvas)
    }

    open fun draw(canvas: z.e_2) {
        // With the default nextWrapper of null this draws nothing, so output depends on a subclass
        // that overrides nextWrapper.
        nextWrapper?.drawWithOffset(canvas)
    }

    /**
     * A renderer takes over drawing entirely; otherwise canvas.a is called with the position's x
     * and y before drawing and with their negatives after, e.g. (10, 20) then (-10, -20), so the
     * canvas is left as it was found.
     */
    fun drawWithOffset(canvas: z.e_2) {
        val renderer = this.renderer
        if (renderer != null) {
            renderer.a(canvas)
        } else {
            val x = l0.g_2.c(position)
            val y = l0.g_2.d(position)
            canvas.a(x.toFloat(), y.toFloat())
            drawContent(canvas)
            canvas.a(-x.toFloat(), -y.toFloat())
        }
    }

    /**
     * The rectangle is inset half a unit on every edge: for values 100 and 50 read from a(), it
     * spans 0.5 to 99.5 and 0.5 to 49.5.
     */
    protected fun drawBorder(canvas: z.e_2, paint: z.k_2) {
        canvas.b(
            y.d_2(
                0.5f, 0.5f,
                l0.i_2.c(a()).toFloat() - 0.5f, l0.i_2.b(a()).toFloat() - 0.5f
            ),
            paint
        )
    }

    open val nextWrapper: LayoutWrapper?
        get() {
            return null
        }

    private fun drawContent(canvas: z.e_2) {
        draw(canvas)
    }

    /**
     * Invalidates this wrapper's layer, or the wrapping one's when there is none.
     */
    open fun invalidateLayer() {
        // Climbs wrapped until a wrapper with a renderer is found; if none is, nothing is
        // invalidated.
        val renderer = this.renderer
        if (renderer != null) {
            renderer.invalidate()
        } else {
            wrapped?.invalidateLayer()
        }
    }

    open fun drawLayer(canvas: z.e_2) {
        if (layoutNode.r()) {
            // No snapshot observer is returned, so the content is drawn at once, its reads
            // unobserved.
            observeSnapshot()
            val drawBlock = { drawContent(canvas) }
            drawBlock()
            hasDrawn = false
        } else {
            hasDrawn = true
        }
    }

    open fun hasRenderer(): Boolean {
        return renderer != null
    }
}
