// Stand-in for the app store's billing service (Google Play Billing). No store can be reached here:
// it always answers unpaid, has no product catalogue, and a started purchase flow never completes.
// Only a test's own call to grantPurchase may record a purchase.
package com.branetro.learnenglishsentences.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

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

    /** No catalogue: a product detail never arrives. */
    fun <T> skuDetail(sku: String): LiveData<T> = MutableLiveData()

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
