/*
 * Lists billing SkuDetails as purchase rows. Each bind sets the SKU and the injected
 * AppPreferences as the row's formatter, then flushes the binding; setSkuDetails replaces the
 * whole list and redraws.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PurchaseItemBinding
import app.ui.AppPreferences
import app.viewholders.SkuViewHolder
import com.android.billingclient.api.SkuDetails
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SkuAdapter(private val clickListener: ClickListener) : RecyclerView.Adapter<BindingViewHolder>(), KoinComponent {

    private var skuDetails: List<SkuDetails> = arrayListOf()

    /**
     * Resolved from Koin on first use, then shared by every bound row.
     */
    private val repository by inject<AppPreferences>()

    fun setSkuDetails(skuDetails: List<SkuDetails>) {
        this.skuDetails = skuDetails
        notifyDataSetChanged()
    }

    override fun getItemCount() = skuDetails.size

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val skuDetail = skuDetails[position]
        (holder as SkuViewHolder).binding.setSkuDetails(skuDetail)
        holder.binding.setFormatter(repository)
        holder.binding.executePendingBindings()
    }

    /**
     * Returns the narrower SkuViewHolder type, which the cast in onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuViewHolder {
        val binding = PurchaseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SkuViewHolder(binding, clickListener)
    }
}
