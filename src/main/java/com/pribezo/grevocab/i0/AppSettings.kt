/*
 * Each access reads FeatureFlagsStore afresh, so later stores are seen.
 */
package com.pribezo.grevocab.i0

import app.data.FeatureFlagsStore

object AppSettings {
    val settings get() = FeatureFlagsStore.get()
}
