package com.chibatching.worldclockwidget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MenuScreensTest {
    @Test
    fun licensesScreenListsTheLibrariesFromItsFile() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(controller.get()).clickMenuItem(R.id.menu_item_licenses)
        // Holds the last list read inside waitUntil, so the assertions check the same snapshot
        // that ended the wait.
        var texts = emptyList<String>()
        waitUntil {
            texts = controller.get().window.decorView.semantics()?.texts().orEmpty()
            texts.isNotEmpty()
        }
        assertTrue(texts.contains("Material Components for Android"))
        assertTrue(texts.contains("Apache License 2.0"))
    }

    @Test
    fun subscriptionScreenShowsWhetherTheUserHasPremium() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(controller.get()).clickMenuItem(R.id.menu_item_subscription)
        // waitUntil gives up after 10 s without failing, so the assertion below is what reports a
        // screen that never showed the text.
        waitUntil { controller.get().window.decorView.findViewWithText("You don't have premium.") }
        assertEquals(true, controller.get().window.decorView.findViewWithText("You don't have premium."))

        Purchases.sharedInstance.setCustomerInfoForTesting(
            CustomerInfo(EntitlementInfos(mapOf("premium" to EntitlementInfo("premium", isActive = true))))
        )
        // Pause and resume so the screen reads the customer info set above again.
        controller.pause().resume()
        waitUntil { controller.get().window.decorView.findViewWithText("You have premium.") }
        assertEquals(true, controller.get().window.decorView.findViewWithText("You have premium."))
    }

    /**
     * True if any TextView in the tree shows exactly [text], whole and case-sensitive.
     */
    private fun View.findViewWithText(text: String): Boolean = when (this) {
        is TextView -> this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).findViewWithText(text) }
        else -> false
    }
}
