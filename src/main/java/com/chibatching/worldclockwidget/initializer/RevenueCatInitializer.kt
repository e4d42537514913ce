package com.chibatching.worldclockwidget.initializer

import android.content.Context
import androidx.startup.Initializer
import com.chibatching.kotpref.initializer.KotprefInitializer
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import androidx.work.WorkManagerInitializer
import timber.log.Timber

class RevenueCatInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Timber.d("Initialize RevenueCat")
        Purchases.configure(
            PurchasesConfiguration.Builder(context, "YOUR_REVENUECAT_API_KEY").build()
        )

        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = { customerInfo -> onCustomerInfoUpdated(customerInfo) }
        )
        Purchases.sharedInstance.setUpdatedCustomerInfoListener(object : UpdatedCustomerInfoListener {
            override fun onReceived(customerInfo: CustomerInfo) {
                onCustomerInfoUpdated(customerInfo)
            }
        })
    }

    private fun onCustomerInfoUpdated(customerInfo: CustomerInfo) {
        Timber.d("Customer info updated")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            FirebaseInitializer::class.java,
            TimberInitializer::class.java,
            KotprefInitializer::class.java,
            WorkManagerInitializer::class.java
        )
    }
}
