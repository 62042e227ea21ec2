/*
 * Exposes purchase state and store listing data from a BillingRepository to the premium screen,
 * and keeps no state of its own. Each member forwards straight to the repository, so the screen
 * observes whatever LiveData the repository returns.
 */
package com.branetro.learnenglishsentences.ui.premium

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.billing.BillingRepository

class PremiumViewModel(
    private val billingRepository: BillingRepository
) : ViewModel() {

    fun launchBillingFlow(activity: Activity?, sku: String?) {
        billingRepository.launchBillingFlow(activity, sku)
    }

    fun canPurchase(sku: String?): LiveData<*> {
        return billingRepository.canPurchase(sku)
    }

    val currentPlan: LiveData<*>
        get() {
            // The getter calls currentPlan() twice, once to log the value and once for the
            // returned object, so each read of the property asks the repository again.
            Log.d("PremiumViewModel", "currentPlan: " + billingRepository.currentPlan().value)
            return billingRepository.currentPlan()
        }

    val billingFlowInProcess: LiveData<*>
        get() = billingRepository.billingFlowInProcess

    /**
     * A new SkuDetails is built on each call, and its init block reads each field from the
     * repository once for that sku.
     */
    fun getSkuDetails(sku: String): SkuDetails {
        return SkuDetails(sku, billingRepository)
    }

    val isPremium: LiveData<*>
        get() = billingRepository.isPremium

    class SkuDetails(val sku: String, tdr: BillingRepository) {
        @JvmField
        val title: LiveData<*>
        private val description: LiveData<*>
        @JvmField
        val price: LiveData<*>
        @JvmField
        val currencyCode: LiveData<*>
        @JvmField
        val priceMicros: LiveData<*>
        @JvmField
        val subscriptionPeriod: LiveData<*>

        init {
            title = tdr.getSkuTitle(sku)
            description = tdr.getSkuDescription(sku)
            price = tdr.getSkuPrice(sku)
            currencyCode = tdr.getSkuCurrencyCode(sku)
            priceMicros = tdr.getSkuPriceMicrons(sku)
            subscriptionPeriod = tdr.getSkuSubscriptionPeriod(sku)
        }
    }
}
