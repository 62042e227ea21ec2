/*
 * Passes billing state and actions through to BillingDataSource, adding no logic of its own.
 * Premium status, the owned product, billing flow progress and new purchases come back as that
 * source's LiveData. Each product detail is requested from skuDetail by a field name.
 */
package app.billing

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import com.branetro.learnenglishsentences.billing.BillingDataSource

/**
 * The app's view of the store: premium status, the owned plan and each plan's details.
 */
class BillingRepository(private val billingDataSource: BillingDataSource) {

    val isPremium: LiveData<Boolean>
        get() = billingDataSource.premium

    /**
     * Returns the data source itself, so registering this observer with a lifecycle registers
     * BillingDataSource.
     */
    val billingLifecycleObserver: LifecycleObserver
        get() = billingDataSource

    val billingFlowInProcess: LiveData<Boolean>
        get() = billingDataSource.billingFlowInProcess

    fun hasNewPurchase(): LiveData<Boolean> = billingDataSource.newPurchase

    fun launchBillingFlow(activity: Activity?, sku: String?) = billingDataSource.launchBillingFlow(activity, sku)

    fun canPurchase(sku: String?): LiveData<Boolean> = billingDataSource.canPurchase(sku)

    fun currentPlan(): LiveData<String?> = billingDataSource.ownedSku

    /**
     * The detail getters differ only in the field key passed to skuDetail and in the LiveData type
     * declared for it.
     */
    fun getSkuTitle(sku: String): LiveData<String> = billingDataSource.skuDetail(sku, "title")
    fun getSkuDescription(sku: String): LiveData<String> = billingDataSource.skuDetail(sku, "description")
    fun getSkuPrice(sku: String): LiveData<String> = billingDataSource.skuDetail(sku, "price")
    fun getSkuCurrencyCode(sku: String): LiveData<String> = billingDataSource.skuDetail(sku, "currencyCode")
    /**
     * This is the one detail typed as Long; in micros a price of 1.99 is 1990000.
     */
    fun getSkuPriceMicrons(sku: String): LiveData<Long> = billingDataSource.skuDetail(sku, "priceMicros")
    fun getSkuSubscriptionPeriod(sku: String): LiveData<String> = billingDataSource.skuDetail(sku, "subscriptionPeriod")

    companion object {
        /** The plans PremiumActivity lists; each id is also the row's title. */
        @JvmField
        val PRODUCT_IDS = arrayOf("premium_one_month", "premium_three_month", "premium_six_month", "premium_twelve_month")
    }
}
