// Stand-in for the app store's billing service (Google Play Billing). No store can be reached here:
// it always answers unpaid, and a started purchase flow never completes. Only a test's own call to
// grantPurchase may record a purchase. Each product's details come from a catalogue file on this machine,
// named by the system property "billing.catalogue" or the environment variable BILLING_CATALOGUE (default
// "stubs/billing/products.properties", relative to the working directory), one "<productId>.<detail>" key
// each: title, description, price, priceMicros, currencyCode, subscriptionPeriod.
package com.branetro.learnenglishsentences.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.Properties

class BillingDataSource private constructor(
    private val application: Application,
    productIds: Array<String>
) : DefaultLifecycleObserver {

    private val canPurchase = productIds.associateWith { MutableLiveData(true) }
    val ownedSku = MutableLiveData<String?>(null)
    val premium = MutableLiveData(false)
    val newPurchase = MutableLiveData(false)
    val billingFlowInProcess = MutableLiveData(false)

    fun canPurchase(sku: String?): LiveData<Boolean> = canPurchase[sku] ?: MutableLiveData(false)

    private val catalogue = Properties().apply {
        val path = System.getProperty("billing.catalogue", System.getenv("BILLING_CATALOGUE"))
        val file = File(path ?: "stubs/billing/products.properties")
        if (file.isFile) file.reader().use { load(it) }
    }

    /** The catalogue's [detail] of [sku]; a product or detail it lacks never arrives. */
    @Suppress("UNCHECKED_CAST")
    fun <T> skuDetail(sku: String, detail: String): LiveData<T> {
        val text = catalogue.getProperty("$sku.$detail") ?: return MutableLiveData()
        return MutableLiveData((if (detail == "priceMicros") text.toLong() else text) as T)
    }

    /** The flow starts and waits for a store that never answers. */
    fun launchBillingFlow(activity: Activity?, sku: String?) {
        billingFlowInProcess.value = canPurchase[sku]?.value == true
    }

    /** For tests only: the store reports a completed purchase of [sku]. */
    fun grantPurchase(sku: String) {
        canPurchase[sku]?.value = false
        ownedSku.value = sku
        premium.value = true
        billingFlowInProcess.value = false
        newPurchase.value = true
    }

    companion object {
        private var instance: BillingDataSource? = null

        /** One per Application, so each new application starts unpaid. */
        @JvmStatic
        @Synchronized
        fun getInstance(application: Application, productIds: Array<String>): BillingDataSource {
            if (instance?.application !== application) {
                instance = BillingDataSource(application, productIds)
            }
            return instance!!
        }
    }
}
