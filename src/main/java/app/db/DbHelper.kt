package app.db

import java.io.File

/**
 * isDeviceRooted() is true on a rooted device: an su binary stands in one of the system's locations.
 */
object DbHelper {
    private val suLocations = listOf(
        "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
        "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"
    )

    fun isDeviceRooted() = suLocations.any { File(it + "su").exists() }
}
