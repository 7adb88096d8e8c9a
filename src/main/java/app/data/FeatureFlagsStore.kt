package app.data

import com.pribezo.grevocab.api.pojos.FeatureFlags

/**
 * The feature flags in force for this run: fetched from the API, or chosen offline from the stored
 * purchase flags.
 */
object FeatureFlagsStore {
    private var flags = FeatureFlags()

    fun store(featureFlags: FeatureFlags) {
        flags = featureFlags
    }

    fun save(featureFlags: FeatureFlags) = store(featureFlags)

    fun get() = flags
}

object FeatureFlagsFactory {
    fun allPurchased() = FeatureFlags().apply {
        enableNonHighFrequencyWords = true
        hideAds = true
        makeComments = true
        markStarred = true
        proVersion = true
    }

    fun noAdsPurchased() = FeatureFlags().apply { hideAds = true }
}
