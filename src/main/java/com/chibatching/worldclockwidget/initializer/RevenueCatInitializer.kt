package com.chibatching.worldclockwidget.initializer

import android.content.Context
import androidx.startup.Initializer
import com.chibatching.kotpref.initializer.KotprefInitializer
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import com.chibatching.worldclockwidget.work.CheckPurchaseStatusWorker
import timber.log.Timber
import java.util.concurrent.TimeUnit

class RevenueCatInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Timber.d("Initialize RevenueCat")
        // Configuration must come before any use of Purchases.sharedInstance below.
        Purchases.configure(
            PurchasesConfiguration.Builder(context, "YOUR_REVENUECAT_API_KEY").build()
        )

        // One fetch at startup covers the current state; the listener below only reports later
        // changes.
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = { customerInfo -> onCustomerInfoUpdated(customerInfo) }
        )
        Purchases.sharedInstance.setUpdatedCustomerInfoListener(object : UpdatedCustomerInfoListener {
            override fun onReceived(customerInfo: CustomerInfo) {
                onCustomerInfoUpdated(customerInfo)
            }
        })

        // KEEP leaves an existing schedule alone, so running this on every process start does not
        // restart the daily period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "check_purchase_status",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<CheckPurchaseStatusWorker>(1, TimeUnit.DAYS).build()
        )
    }

    private fun onCustomerInfoUpdated(customerInfo: CustomerInfo) {
        Timber.d("Customer info updated")
    }

    /**
     * App Startup runs these first, so logging, preferences and WorkManager are ready inside
     * create().
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            FirebaseInitializer::class.java,
            TimberInitializer::class.java,
            KotprefInitializer::class.java,
            WorkManagerInitializer::class.java
        )
    }
}
