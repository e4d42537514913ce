// Stand-in for RevenueCat's Purchases SDK (a billing service, not rebuilt here). It keeps one customer
// in memory who has no entitlement, so every user is unpaid; only a test's own call to
// setCustomerInfoForTesting or setErrorForTesting changes what it answers.
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    private var customerInfo = CustomerInfo(EntitlementInfos(emptyMap()))
    private var error: PurchasesError? = null
    private var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        // Answers at once on the calling thread; the RevenueCat SDK answers later, on the main
        // thread.
        error?.let { callback.onError(it) } ?: callback.onReceived(customerInfo)
    }

    fun setUpdatedCustomerInfoListener(listener: UpdatedCustomerInfoListener?) {
        updatedCustomerInfoListener = listener
    }

    fun setCustomerInfoForTesting(info: CustomerInfo) {
        customerInfo = info
        updatedCustomerInfoListener?.onReceived(info)
    }

    fun setErrorForTesting(error: PurchasesError?) {
        this.error = error
    }

    companion object {
        private var instance: Purchases? = null

        val sharedInstance: Purchases
            get() = checkNotNull(instance) { "Purchases is not configured" }

        val isConfigured: Boolean get() = instance != null

        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

class PurchasesConfiguration(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context.applicationContext, apiKey)
    }
}

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class EntitlementInfo(val identifier: String, val isActive: Boolean, val periodType: PeriodType = PeriodType.NORMAL)

enum class PeriodType { NORMAL, INTRO, TRIAL }

enum class PurchasesErrorCode { NetworkError, StoreProblemError, UnknownError }

class PurchasesError(val code: PurchasesErrorCode, val message: String)

fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit
) = getCustomerInfo(object : ReceiveCustomerInfoCallback {
    override fun onReceived(customerInfo: CustomerInfo) = onSuccess(customerInfo)
    override fun onError(error: PurchasesError) = onError(error)
})
