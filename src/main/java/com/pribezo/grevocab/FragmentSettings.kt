/*
 * Runs the settings screen: it restores and saves the day/night choice, lets the user rate the
 * app, and sells in-app products through the Play Billing client. After the view is created, the
 * product IDs are listed, the adapter is attached and a billing connection is opened. Once the
 * connection is ready, owned purchases are queried and their tokens and feature flags are written
 * into AppPreferences; only then are product details fetched and shown in the list. Tapping an
 * item starts a purchase flow whose result comes back through purchasesListener to handlePurchase,
 * which records entitlements the same way. The view binding and the billing client exist only
 * between onViewCreated and onDestroyView.
 */
package com.pribezo.grevocab

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import app.adapters.ClickListener
import app.adapters.SkuAdapter
import app.binding.FragmentSettingsBinding
import app.ui.AppPreferences
import app.ui.BaseFragment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.pribezo.grevocab.persistence.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.system.exitProcess
import org.koin.core.component.inject

/**
 * Implements View.OnClickListener itself, so the rate and consume buttons share one onClick that
 * dispatches on the view id; koin's inject supplies the preferences and the database lazily.
 */
class FragmentSettings : BaseFragment(), View.OnClickListener {

    /**
     * A new client is built in each onViewCreated and is ended and cleared in onDestroyView; every
     * billing call uses ?. so it does nothing while no client exists.
     */
    private var billingClient: BillingClient? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the !! accesses below rely on running
     * inside that window.
     */
    private var binding: FragmentSettingsBinding? = null
    //Initialize billing listener
    private val purchasesListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            onPurchasesUpdated(billingResult, purchases)
        }

    /**
     * Holds two kinds of values: purchase tokens keyed by the raw SKU string, and boolean feature
     * flags keyed by resource strings.
     */
    private val settingsPrefs by inject<AppPreferences>()
    private val database by inject<AppDatabase>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Releasing the binding and closing the billing connection here mirrors their creation, so
        // a recreated view starts with a fresh binding and a fresh connection.
        binding = null
        billingClient?.endConnection()
        billingClient = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved flag defaults to true, so on a first launch the day option is shown as
        // selected.
        val current = if (settingsPrefs.getBoolean(resources.getString(R.string.LisDay), true)) {
            binding!!.dayRadio
        } else {
            binding!!.nightRadio
        }
        // The saved choice is checked before the change listener is attached below, so restoring
        // it writes nothing back and does not change the night mode.
        current.isChecked = true

        binding!!.rateUsButton.setOnClickListener(this)
        binding!!.consumeAllPurchasesButton.setOnClickListener(this)
        // Both the consume button and the API switch start hidden; nothing in this file makes them
        // visible again.
        binding!!.consumeAllPurchasesButton.visibility = View.GONE
        binding!!.apiGroup.visibility = View.GONE
        // From Android 10 (Q) on, the manual theme switch is hidden, and the listener below only
        // reapplies AppTheme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding!!.modeText.visibility = View.GONE
            binding!!.modeGroup.visibility = View.GONE
        }
        binding!!.modeGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.day -> {
                    settingsPrefs.putBoolean(resources.getString(R.string.LisDay), true)
                }
                R.id.night -> {
                    settingsPrefs.putBoolean(resources.getString(R.string.LisDay), false)
                }
            }
            // Before Q the saved flag picks the mode: true follows the system setting and false
            // forces night; setDefaultNightMode applies to the whole app, not only to this screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity?.setTheme(R.style.AppTheme)
            } else if (settingsPrefs.getBoolean(resources.getString(R.string.LisDay), true)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                activity?.setTheme(R.style.AppTheme)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                activity?.setTheme(R.style.AppTheme)
            }

        }

        // The API mode is saved first, so it is already stored when the process exits at the end
        // of the coroutine below.
        binding!!.apiGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.release -> {
                    settingsPrefs.saveRetrofitInstance(AppPreferences.Companion.ApiMode.REAL)
                }
                R.id.mock -> {
                    settingsPrefs.saveRetrofitInstance(AppPreferences.Companion.ApiMode.FAKE)
                }
            }
            // Clear the stored data, so the next start loads it again, then restart the app
            CoroutineScope(Dispatchers.IO).launch {
                database.wordsDao.clearAll()
                database.groupsDao.deleteAll()
                database.questionOptionDao.deleteAll()
                database.testQuestionDao.deleteAll()
                database.purchasedTestsDao.deleteAll()
                database.tempQuestionSelectedDao.deleteAll()
                // The coroutine runs its steps in sequence, so this key is written only after all
                // six tables have been emptied.
                settingsPrefs.putString(
                    "DATA_INSERTED_UPTO_KEY",
                    "GROUPS"
                )

                // finish() followed by exitProcess(0) ends the app from inside the IO coroutine;
                // no code after this point runs.
                activity?.finish()
                exitProcess(0)
            }
        }

        // The item SKUs as they are set up in Google Play
        itemSkus.add("make_comments")
        itemSkus.add("hide_ads")
        itemSkus.add("mark_starred")
        itemSkus.add("all_decks")
        itemSkus.add("pro")

        // The adapter is attached before billing starts, so the product details can later be
        // posted into a list that already exists.
        setupAdapter()
        // enablePendingPurchases is what lets purchases that complete later reach handlePurchase
        // in the PENDING state.
        billingClient = BillingClient.newBuilder(requireContext())
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()

        // The connection is set up asynchronously, and queryPurchases runs only on an OK setup
        // result; with any other code no owned purchases or product details are loaded.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    queryPurchases()
                }
            }

            // A dropped connection is only logged, and later calls still go to the same client.
            override fun onBillingServiceDisconnected() {
                Log.e(resources.getString(R.string.error_logcat), "some other error")
            }
        }
        )
    }

    /**
     * Created with the fragment, before any view exists, and kept across view recreations; each
     * row click passes that row's SkuDetails as item.
     */
    private val skuAdapter: SkuAdapter = SkuAdapter(object : ClickListener {
        override fun onItemClick(view: View, position: Int, item: Any) {
            launchPurchaseFlow(item as SkuDetails)
        }
    })


    /**
     * The returned response code is read but not used; the purchase outcome arrives asynchronously
     * at purchasesListener.
     */
    private fun launchPurchaseFlow(skuDetails: SkuDetails) {
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // Launch the billing flow
        billingClient?.launchBillingFlow(requireActivity(), billingFlowParams)?.responseCode
    }

    /**
     * Holds the product IDs sent to querySkuDetailsAsync and blanked when nothing is owned. The
     * list is created with the fragment and filled in onViewCreated.
     */
    private val itemSkus = ArrayList<String>()
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // An OK code that comes with a null list falls into the else branch and logs "some other
        // error", because only USER_CANCELED gets its own message.
        if (billingResult.responseCode == BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }

        } else {
            val logStatement = when (billingResult.responseCode) {
                BillingResponseCode.USER_CANCELED -> {
                    "user cancelled"
                }
                else -> {
                    "some other error"
                }
            }
            Log.e(resources.getString(R.string.error_logcat), logStatement)
        }
    }

    /**
     * Asks for the in-app purchases, not subscriptions, that the account owns; the answer is
     * handled by onQueryPurchasesResult.
     */
    fun queryPurchases() {
        billingClient?.queryPurchasesAsync(
            BillingClient.SkuType.INAPP
        ) { billingResult, purchases -> onQueryPurchasesResult(billingResult, purchases) }
    }

    private fun onQueryPurchasesResult(
        billingResult: BillingResult,
        purchaseList: List<Purchase>
    ) {
        // Only an empty list clears state; a non-empty list with no PURCHASED items, for example a
        // single pending purchase, leaves every stored token and flag as it was.
        if (purchaseList.isNotEmpty()) {
            for (purchase in purchaseList) {
                // Check purchase state
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        // Acknowledge purchase and grant the item to the user
                        val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        // The acknowledge result is not checked, so the tokens and flags below are
                        // written whether or not the acknowledgement succeeds.
                        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                            billingResult.responseCode
                        }
                    }
                    // One purchase can cover several SKUs; each SKU gets the token stored under
                    // its own ID, which onClick later reads to consume it.
                    for (sku in purchase.skus) {
                        //record for global shared pref

                        settingsPrefs.putString(
                            sku, purchase.purchaseToken
                        )
                        markSkuPurchased(sku)
                    }
                }
            }

        } else {
            // With nothing owned, every token is blanked and every feature flag is set to false,
            // so entitlements granted earlier are withdrawn, for example after their purchases
            // were consumed.
            for (sku in itemSkus) {
                //record for global shared pref
                settingsPrefs.putString(
                    sku, ""
                )
            }
            // "no_ads_sku" is not in itemSkus, so its token is blanked separately.
            settingsPrefs.putString(
                "no_ads_sku", ""
            )
            settingsPrefs.putBoolean(
                resources.getString(R.string.LisCommentPurchased), false
            )
            settingsPrefs.putBoolean(
                resources.getString(R.string.LisNoAdsPurchased), false
            )
            settingsPrefs.putBoolean(
                resources.getString(R.string.LisStarredPurchased), false
            )
            settingsPrefs.putBoolean(
                resources.getString(R.string.LisCommentPurchased), false
            )
            settingsPrefs.putBoolean(
                resources.getString(R.string.LisPacksPurchased), false
            )
            settingsPrefs.putBoolean(
                resources.getString(R.string.LAllPurchased), false
            )

        }
        // Product details are fetched in both branches, after the owned state has been written.
        queryInAppSkuDetails()
    }

    private fun queryInAppSkuDetails() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(itemSkus)
            .setType(BillingClient.SkuType.INAPP)

        billingClient?.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            onSkuDetailsResponse(billingResult, skuDetailsList)
        }
    }

    private fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        // A null list adds nothing to the screen, and the response code itself is not examined.
        if (skuDetailsList != null) {
            showSkuDetails(skuDetailsList)
        }
    }

    private fun showSkuDetails(skuDetailsList: List<SkuDetails>) {
        // post queues the update on the view's message queue, so the adapter changes on the UI
        // thread whichever thread delivered the callback.
        binding!!.recyclerView.post {
            updateSkuList(skuDetailsList)
        }
    }

    private fun updateSkuList(skuDetailsList: List<SkuDetails>) {
        skuAdapter.setSkuDetails(skuDetailsList)
    }

    /**
     * Consuming ends ownership of an in-app item so that it can be bought again; the callback
     * passes the token on to onConsumeResponse.
     */
    private fun consumePurchase(token: String) {
        billingClient?.consumeAsync(
            ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build()
        ) { billingResult, str ->
            onConsumeResponse(billingResult, str)
        }
    }

    /**
     * The token is shown whatever billingResult reports.
     */
    private fun onConsumeResponse(billingResult: BillingResult, str: String) {
        showAppSheet(str)
    }

    /**
     * Records entitlements the same way as onQueryPurchasesResult, but also redraws the list and
     * tells the user the outcome; a null purchase is ignored.
     */
    private fun handlePurchase(purchase: Purchase?) {
        purchase?.let { purchaseItem ->
            when (purchaseItem.purchaseState) {
                // A pending purchase only shows a message; no token or flag is stored until a
                // later update or query reports it as PURCHASED.
                Purchase.PurchaseState.PENDING -> {
                    showAppSheet(
                        "Purchase is pending, this may take a while. Once we receive acknowledgement your purchase will be processed.",
                        R.string.process_purchase
                    )
                }
                Purchase.PurchaseState.PURCHASED -> {
                    // Grant entitlement to the user and enable features associated with purchase
                    // Acknowledge the purchase if it hasn't already been acknowledged.
                    if (!purchaseItem.isAcknowledged) {
                        val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseItem.purchaseToken)
                                .build()
                        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                            billingResult.responseCode
                        }
                    }
                    for (sku in purchaseItem.skus) {
                        //record for global shared pref
                        settingsPrefs.putString(
                            sku, purchaseItem.purchaseToken
                        )
                        markSkuPurchased(sku)
                    }
                    // The whole list is redrawn once the flags have been written.
                    skuAdapter.notifyDataSetChanged()
                    val responseString = "Your purchase was successful and order id is '${
                        purchaseItem.orderId
                    }'"
                    showAppSheet(responseString, R.string.purchase_successful)
                }
                else -> {
                    // Any other state, such as unspecified, is reported as an error and grants
                    // nothing.
                    showAppSheet("Some error occurred!")
                }
            }
        }
    }

    private fun setupAdapter() {
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.adapter = skuAdapter
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.consumeAllPurchases -> {
                // Each key whose stored token is non-empty is consumed, so up to six consume calls
                // can start at once. The stored tokens are not cleared here; they are blanked only
                // when a later purchase query returns an empty list.
                if (settingsPrefs.getString("no_ads_sku", "")?.isNotEmpty() == true) {
                    consumePurchase(
                        settingsPrefs.getString(
                            "no_ads_sku", ""
                        )!!
                    )
                }
                if (settingsPrefs.getString("make_comments", "")?.isNotEmpty() == true) {
                    consumePurchase(
                        settingsPrefs.getString(
                            "make_comments",
                            ""
                        )!!
                    )
                }
                if (settingsPrefs.getString("hide_ads", "")?.isNotEmpty() == true) {
                    consumePurchase(
                        settingsPrefs.getString(
                            "hide_ads", ""
                        )!!
                    )
                }
                if (settingsPrefs.getString("mark_starred", "")?.isNotEmpty() == true) {
                    consumePurchase(
                        settingsPrefs.getString(
                            "mark_starred", ""
                        )!!
                    )
                }
                if (settingsPrefs.getString("all_decks", "")?.isNotEmpty() == true) {
                    consumePurchase(
                        settingsPrefs.getString(
                            "all_decks", ""
                        )!!
                    )
                }
                if (settingsPrefs.getString("pro", "")?.isNotEmpty() == true) {
                    consumePurchase(
                        settingsPrefs.getString(
                            "pro",
                            ""
                        )!!
                    )
                }
            }
            R.id.rateUS -> {
                // The market: scheme points the Play Store at this app's own package listing.
                val uri = Uri.parse("market://details?id=" + activity?.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)

                // These flags start the store in a separate new task and keep it out of the
                // activity history.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )

                // canResolveIntent is checked first, so a device with no app to handle the link
                // shows a message instead of startActivity failing.
                if (canResolveIntent(goToMarket)) {
                    startActivity(goToMarket)
                } else {
                    showAppSheet(resources.getString(R.string.cannot_open_playstore))
                }
            }
        }
    }

    /**
     * Maps each SKU to its feature flag: "pro" and "no_ads_sku" both set LAllPurchased, and an ID
     * not listed here only has its token stored.
     */
    private fun markSkuPurchased(sku: String) {
        when (sku) {
            "no_ads_sku" -> {
                settingsPrefs.putBoolean(
                    resources.getString(R.string.LAllPurchased), true
                )
            }
            "make_comments" -> {
                settingsPrefs.putBoolean(
                    resources.getString(R.string.LisCommentPurchased), true
                )
            }
            "hide_ads" -> {
                settingsPrefs.putBoolean(
                    resources.getString(R.string.LisNoAdsPurchased), true
                )
            }
            "mark_starred" -> {
                settingsPrefs.putBoolean(
                    resources.getString(R.string.LisStarredPurchased), true
                )
            }
            "pro" -> {
                settingsPrefs.putBoolean(
                    resources.getString(R.string.LAllPurchased), true
                )

            }
            "all_decks" -> {
                settingsPrefs.putBoolean(
                    resources.getString(R.string.LisPacksPurchased), true
                )
            }
        }
    }

    companion object
}
