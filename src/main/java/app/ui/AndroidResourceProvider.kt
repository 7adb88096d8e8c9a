/*
 * Implements StringProvider on the application context, formatting strings with the given
 * arguments and resolving colors through ContextCompat.
 */
package app.ui

import android.app.Application
import androidx.core.content.ContextCompat

class AndroidResourceProvider(private val context: Application) : StringProvider {

    override fun getString(res: Int, vararg objects: Any?): String = context.getString(res, *objects)

    override fun getColor(color: Int): Int = ContextCompat.getColor(context, color)
}
