package com.chibatching.worldclockwidget.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.chibatching.worldclockwidget.preference.UserState
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import purchase.PurchaseStatusException
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * WorkManager worker for checking user purchase status
 */
class CheckPurchaseStatusWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Only PurchaseStatusException causes a retry; any other exception goes up to WorkManager.
     */
    override suspend fun doWork(): Result {
        return try {
            suspendCheckPurchaseStatus()
            Result.success()
        } catch (e: PurchaseStatusException) {
            // The tag applies only to the next Timber call.
            Timber.tag("CheckPurchaseStatusWorker")
            Timber.d(e, "Purchase status check error: ${e.error.code} - ${e.error.message}")
            Result.retry()
        }
    }

    // Wrap RevenueCat callback API in a suspend function
    private suspend fun suspendCheckPurchaseStatus() = suspendCoroutine<Unit> { continuation ->
        Purchases.sharedInstance.getCustomerInfoWith(
            { error -> continuation.resumeWithException(PurchaseStatusException(error)) },
            { customerInfo ->
                UserState.isPremium = customerInfo.entitlements.active.isNotEmpty()
                // The continuation must be resumed exactly once; resuming it a second time throws.
                continuation.resume(Unit)
            }
        )
    }
}
