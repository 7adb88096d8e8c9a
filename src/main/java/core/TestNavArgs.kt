package core

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The test screen's argument, set by TestsNavDirections under "purchasedTestId".
 */
data class TestNavArgs(val testId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TestNavArgs(bundle.getInt("purchasedTestId"))
    }
}
