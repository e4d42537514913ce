package com.chibatching.worldclockwidget

import org.robolectric.RuntimeEnvironment
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import appcore.CoreApp
import com.chibatching.worldclockwidget.preference.UserState
import com.chibatching.worldclockwidget.work.CheckPurchaseStatusWorker
import androidx.work.ListenableWorker
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import kotlinx.coroutines.runBlocking
import monitoring.MonitoringService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import timber.log.Timber

@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun startRunsEveryInitializerAndSchedulesThePurchaseCheck() {
        // Starting MainActivity runs the app's start-up; each assertion checks one initializer's
        // effect.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        assertTrue(Timber.treeCount > 0)
        assertTrue(Purchases.isConfigured)
        assertTrue((CoreApp.getInstance().getComponent(MonitoringService::class.java) as MonitoringService).settings.enabled)
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork("check_purchase_status").get()
        // The unique work "check_purchase_status" is enqueued exactly once.
        assertEquals(1, work.size)
    }

    @Test
    fun purchaseCheckStoresTheBillingAnswerAndRetriesOnError() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Built after start-up, so Purchases is already configured for the worker.
        val worker = TestListenableWorkerBuilder<CheckPurchaseStatusWorker>(RuntimeEnvironment.getApplication() as android.content.Context).build()

        // Premium is set first, so an answer without an active entitlement must clear it.
        UserState.isPremium = true
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertFalse(UserState.isPremium)

        // An active "premium" entitlement must make the worker store premium.
        Purchases.sharedInstance.setCustomerInfoForTesting(
            CustomerInfo(EntitlementInfos(mapOf("premium" to EntitlementInfo("premium", isActive = true))))
        )
        runBlocking { worker.doWork() }
        assertTrue(UserState.isPremium)

        // A billing error must make the worker ask for a retry rather than succeed.
        Purchases.sharedInstance.setErrorForTesting(PurchasesError(PurchasesErrorCode.NetworkError, "offline"))
        assertEquals(ListenableWorker.Result.retry(), runBlocking { worker.doWork() })
    }
}
