/*
 * An XYZ color space that bounds each component to [-2, 2]; both clamp overrides clamp the first
 * three entries of the given array in place and return that same array.
 */
package app.color

class ClampedColorSpace(name: String, id: Int) : ColorSpace(name, ColorModel.Xyz, id) {

    override fun getMinComponent(component: Int) = -2f
    override fun getMaxComponent(component: Int) = 2f

    override fun clampVector(v: FloatArray): FloatArray {
        // Arrays shorter than three elements throw an index error here.
        v[0] = clamp(v[0])
        v[1] = clamp(v[1])
        v[2] = clamp(v[2])
        return v
    }

    override fun clampInverseVector(v: FloatArray): FloatArray {
        v[0] = clamp(v[0])
        v[1] = clamp(v[1])
        v[2] = clamp(v[2])
        return v
    }

    // Components are limited to the range [-2, 2]
    private fun clamp(x: Float) = x.coerceIn(-2f, 2f)
}
