package app.util

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object EmailHelper {
    /**
     * Opens an e-mail to the address with the subject, through the chooser.
     */
    fun send(fragment: Fragment, to: String, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        fragment.startActivity(Intent.createChooser(intent, subject))
    }
}
