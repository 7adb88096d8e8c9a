/*
 * Runs a settings screen that stores a day/night preference and sells in-app products through
 * Google Play Billing. onCreate restores the theme choice and wires the buttons. It then fills
 * premiumSkus and connects the BillingClient. Once connected, queryPurchases copies owned
 * purchases into AppPreferences, and queryPurchaseDetails loads product details into the
 * RecyclerView's adapter. Tapping a product starts the billing flow. Its result reaches
 * purchasesUpdatedListener and then processPurchase, which stores each purchase token under its
 * SKU id and sets the matching unlock flag. billingClient is created in onCreate and must exist
 * before any query, consume or endConnection call.
 */
package com.pribezo.grevocab

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import app.adapters.ClickListener
import app.adapters.SkuAdapter
import app.ui.AppPreferences
import app.ui.BaseActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivitySettings : BaseActivity(), View.OnClickListener, KoinComponent {
    private val prefs: AppPreferences by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_settings)

        // The day button is checked unless the stored flag is false; with no stored value the
        // default true selects day.
        findViewById<RadioButton>(if (prefs
                        .getBoolean(resources.getString(R.string.LisDay),true)) R.id.day else R.id.night
        ).isChecked = true
        findViewById<AppCompatButton>(R.id.rateUS).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.consumeAllPurchases).setOnClickListener(this)
        // The consume button gets a click listener but is hidden, so its branch in onClick runs
        // only if something makes it visible again.
        findViewById<AppCompatButton>(R.id.consumeAllPurchases).visibility = View.GONE
        // On Android 10 (Q) and later the theme choice is hidden. The listener below still stores
        // the flag but skips setDefaultNightMode there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            findViewById<AppCompatTextView>(R.id.modeText).visibility = View.GONE
            findViewById<RadioGroup>(R.id.mode).visibility = View.GONE
        }
        findViewById<RadioGroup>(R.id.mode).setOnCheckedChangeListener { _, checkedId ->
            run {
                when (checkedId) {
                    R.id.day -> prefs.putBoolean(resources.getString(R.string.LisDay),true)
                    R.id.night -> prefs.putBoolean(resources.getString(R.string.LisDay),false)
                }
                // Re-reads the flag just written. True maps to following the system setting and
                // false forces night mode, so picking day does not force a light theme.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val LisDay: Boolean = prefs.getBoolean(
                            resources.getString(R.string.LisDay),true
                    )
                    AppCompatDelegate.setDefaultNightMode(if (LisDay) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_YES)
                }
                setTheme(R.style.AppTheme)
            }
        }
        // The list is filled before the connection starts, because the setup callback leads to
        // queryPurchaseDetails, which sends premiumSkus as the query list.
        premiumSkus.add(PREMIUM_COMMENTS_SKU)
        premiumSkus.add(NO_ADS_SKU)
        premiumSkus.add(STARRING_SKU)
        premiumSkus.add(PACKS_SKU)
        premiumSkus.add(COMPLETE_SKU)

        setupSkuList()
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A response code of 0 is BillingResponseCode.OK. Purchases are queried only after
                // a successful setup; a failed setup leaves the list empty.
                if(billingResult.responseCode == 0) {
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e(resources.getString(R.string.error_logcat), "some other error")
            }
        })
    }

    val premiumSkus = ArrayList<String>()
    private lateinit var billingClient: BillingClient
    /**
     * The adapter must hand back a SkuDetails as data; the cast throws for anything else.
     */
    val skuAdapter = SkuAdapter(object: ClickListener {
            override fun onItemClick(view: View, position: Int, data: Any) {
                onSkuSelected(data as SkuDetails)
            }

        })
    private fun setupSkuList() {
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = skuAdapter
    }

    /**
     * Builds flow parameters for the chosen product and launches the Play purchase UI. The outcome
     * arrives later through purchasesUpdatedListener, not through the code returned here.
     */
    private fun onSkuSelected(skuDetails: SkuDetails) {
        BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
                .let { billingFlowParams ->
                    run {
                        val responseCode = billingClient.launchBillingFlow(this, billingFlowParams).responseCode
                    }
                }
    }

    /**
     * Handles purchases made while this screen is open. Only an OK code with a non-null list is
     * processed; cancellation and other failures are just logged.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, mutableList ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && mutableList != null) {
            for (purch in mutableList) processPurchase(purch)
        } else {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.e(resources.getString(R.string.error_logcat), "user cancelled")
            } else {
                // Handle any other error codes.
                Log.e(resources.getString(R.string.error_logcat), "some other error")
            }
        }
    }

    /**
     * Maps a SKU id to its unlock flag key and sets that flag to true. For example, "pro" sets
     * LAllPurchased and "mark_starred" sets LisStarredPurchased. An unknown id reaches the else
     * branch, returns from the function and writes nothing. "no_ads_sku" is matched first and also
     * maps to LAllPurchased.
     */
    private fun markPurchased(premium: String) {
        prefs.putBoolean(
            when(premium) {
                    "no_ads_sku" -> resources.getString(R.string.LAllPurchased)
                    STARRING_SKU -> resources.getString(R.string.LisStarredPurchased)
                    NO_ADS_SKU -> resources.getString(R.string.LisNoAdsPurchased)
                    PREMIUM_COMMENTS_SKU -> resources.getString(R.string.LisCommentPurchased)
                    PACKS_SKU -> resources.getString(R.string.LisPacksPurchased)
                    COMPLETE_SKU -> resources.getString(R.string.LAllPurchased)
                    else -> return
                },
            true
        )
    }

    fun queryPurchases() {
        // Each owned PURCHASED item that is not yet acknowledged gets acknowledged, and all of its
        // SKUs are recorded as token plus flag. Items in other states are skipped.
        billingClient.queryPurchasesAsync("inapp") { _, list ->
            if (list != null && list.isNotEmpty()) {
                for (purch in list) {
                    if (purch.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purch.isAcknowledged) {
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purch.purchaseToken)
                                    .build()
                                    .let { acknowledgePurchaseParams ->
                                        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                                            billingResult.responseCode
                                        }
                                    }
                        }
                        for (item in purch.skus) {
                            prefs.putString(item, purch.purchaseToken)
                            markPurchased(item)
                        }
                    }
                }
            } else {
                // Runs only when the store reports no purchases. It blanks every stored token and
                // clears every unlock flag. A non-empty result never clears flags, so a SKU
                // missing from that list keeps its earlier flag.
                for (premium in premiumSkus) prefs.putString(premium, "")
                prefs.putString("no_ads_sku","")
                prefs.putBoolean(resources.getString(R.string.LisCommentPurchased), false)
                prefs.putBoolean(resources.getString(R.string.LisNoAdsPurchased), false)
                prefs.putBoolean(resources.getString(R.string.LisStarredPurchased), false)
                prefs.putBoolean(resources.getString(R.string.LisCommentPurchased), false)
                prefs.putBoolean(resources.getString(R.string.LisPacksPurchased), false)
                prefs.putBoolean(resources.getString(R.string.LAllPurchased), false)
            }
            // Product details are requested after every purchase query, whether or not anything is
            // owned, so the list still fills for new users.
            queryPurchaseDetails()
        }
    }

    private fun queryPurchaseDetails() {
        val params = SkuDetailsParams.newBuilder()
                .setSkusList(premiumSkus)
                .setType(BillingClient.SkuType.INAPP)
        // A null details list leaves the adapter unchanged.
        billingClient.querySkuDetailsAsync(params.build()) { _, mutableList ->
            if (mutableList != null) {
                postSkuDetails(mutableList)
            }
        }
    }

    private fun postSkuDetails(skuDetailsList: List<SkuDetails>) {
        // View.post runs the adapter update on the UI thread, which owns the RecyclerView.
        findViewById<RecyclerView>(R.id.recyclerView).post { skuAdapter.setSkuDetails(skuDetailsList) }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.consumeAllPurchases -> {
                // Tokens are stored in prefs under the SKU id and blanked to "" when nothing is
                // owned. An empty string therefore means there is no token to consume. Each branch
                // below checks one key and consumes only a non-empty token.
                if (prefs.getString("no_ads_sku","")?.isNotEmpty() == true) {
                    consumePurchase(prefs.getString("no_ads_sku","")!!)
                }
                if (prefs.getString(PREMIUM_COMMENTS_SKU,"")?.isNotEmpty() == true) {
                    consumePurchase(prefs.getString(PREMIUM_COMMENTS_SKU,"")!!)
                }
                if (prefs.getString("hide_ads","")?.isNotEmpty() == true) {
                    consumePurchase(prefs.getString("hide_ads","")!!)
                }
                if (prefs.getString("mark_starred","")?.isNotEmpty() == true) {
                    consumePurchase(prefs.getString("mark_starred","")!!)
                }
                if (prefs.getString("all_decks","")?.isNotEmpty() == true) {
                    consumePurchase(prefs.getString("all_decks","")!!)
                }
                if (prefs.getString("pro","")?.isNotEmpty() == true) {
                    consumePurchase(prefs.getString("pro","")!!)
                }
            }
            R.id.rateUS -> {
                // The market: scheme targets the Play Store app for this package.
                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // Open the store page in its own task, without keeping it in history
                goToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                // If no installed app can handle the market link, a message sheet is shown instead
                // of starting the activity, so a missing store app does not crash the screen.
                if(goToMarket.resolveActivity(packageManager) != null)  startActivity(goToMarket) else {
                    showAppSheet(resources.getString(R.string.cannot_open_playstore))
                }
            }
        }
    }

    private fun consumePurchase(purchaseToken:String) {
        // purchaseToken: String, token that identifies the purchase to be removed
        val consumeParams =
            ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
        // The callback receives the billing result and the purchase token. Only the token is shown
        // in the sheet; the result is not inspected.
        billingClient.consumeAsync(consumeParams) { _, s -> run {
            showAppSheet(s)
        } }
    }

    private fun processPurchase(purchase: Purchase?) {
        // A null purchase is ignored.
        if (purchase != null) {
            when (purchase.purchaseState) {
                // Nothing is unlocked for a pending purchase. It is granted later, when a
                // PURCHASED update arrives or queryPurchases finds it.
                Purchase.PurchaseState.PENDING -> {
                    showAppSheet(
                            "Purchase is pending, this may take a while. Once we receive acknowledgement your purchase will be processed.",
                            R.string.process_purchase
                    )
                }
                Purchase.PurchaseState.PURCHASED -> {
                    // Acknowledgement is started but its response code is discarded, so unlock
                    // flags are set whether or not it succeeds.
                    if (!purchase.isAcknowledged) {
                        // Acknowledge purchase and grant the item to the user
                        AcknowledgePurchaseParams
                            .newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)                        // token that identifies the purchase to be acknowledged
                            .build()
                            .let { acknowledgePurchaseParams ->
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                                    billingResult.responseCode
                                } }
                    }
                    // One purchase can cover several SKUs. Each SKU gets the token and its flag,
                    // matching what queryPurchases does for owned items.
                    for (sku in purchase.skus) {
                        prefs.putString(sku, purchase.purchaseToken)
                        markPurchased(sku)
                    }
                    // Redraws the product list so the adapter can reflect the new ownership.
                    skuAdapter.notifyDataSetChanged()
                    showAppSheet(
                            "Your purchase was successful and order id is '${purchase.orderId}'",
                            R.string.purchase_successful
                    )
                }
                else -> {
                    // Reached for states other than PENDING and PURCHASED, such as
                    // UNSPECIFIED_STATE.
                    showAppSheet("Some error occurred!")
                }
            }
        }
    }

    override fun onDestroy() {
        // Closes the billing connection before the activity is torn down. billingClient is a
        // lateinit assigned in onCreate, so it is set by the time this runs.
        billingClient.endConnection()
        super.onDestroy()
    }

    companion object {
        /**
         * These ids serve both as Play product ids for the details query and as preference keys
         * for the stored purchase tokens.
         */
        private const val PREMIUM_COMMENTS_SKU = "make_comments"
        private const val NO_ADS_SKU = "hide_ads"
        private const val STARRING_SKU = "mark_starred"
        private const val PACKS_SKU = "all_decks"
        private const val COMPLETE_SKU = "pro"
    }
}
