package com.chibatching.worldclockwidget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun licensesScreenListsTheLibrariesFromItsFile() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(controller.get()).clickMenuItem(R.id.menu_item_licenses)
        var texts = emptyList<String>()
        waitUntil {
            val compose = controller.get().window.decorView.find(ComposeView::class.java)
            val root = (compose?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode
            texts = root?.texts().orEmpty()
            texts.isNotEmpty()
        }
        assertTrue(texts.contains("Material Components for Android"))
        assertTrue(texts.contains("Apache License 2.0"))
    }

    @Test
    fun subscriptionScreenShowsWhetherTheUserHasPremium() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(controller.get()).clickMenuItem(R.id.menu_item_subscription)
        waitUntil { controller.get().window.decorView.findViewWithText("You don't have premium.") }
        assertEquals(true, controller.get().window.decorView.findViewWithText("You don't have premium."))

        Purchases.sharedInstance.setCustomerInfoForTesting(
            CustomerInfo(EntitlementInfos(mapOf("premium" to EntitlementInfo("premium", isActive = true))))
        )
        controller.pause().resume()
        waitUntil { controller.get().window.decorView.findViewWithText("You have premium.") }
        assertEquals(true, controller.get().window.decorView.findViewWithText("You have premium."))
    }

    private fun View.findViewWithText(text: String): Boolean = when (this) {
        is TextView -> this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).findViewWithText(text) }
        else -> false
    }
}
