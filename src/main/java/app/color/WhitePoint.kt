/*
 * Turns a white point's xy chromaticity into XYZ, scaled so Y is 1.
 */
package app.color

data class WhitePoint(val x: Float, val y: Float) {
    fun toXyz(): FloatArray {
        return floatArrayOf(x / y, 1f, (1f - x - y) / y)
    }
}
