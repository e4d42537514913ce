package com.chibatching.worldclockwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.chibatching.worldclockwidget.settings.SettingsActivity
import com.chibatching.worldclockwidget.settings.SettingsFragment
import com.chibatching.worldclockwidget.di.AppModule
import com.chibatching.worldclockwidget.model.Layout
import com.chibatching.worldclockwidget.model.WidgetSetting
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.WidgetSettingRepository
import java.time.Duration

/** Runs the main looper (and its clock, for Compose's frames) until [done] holds; Room's threads take real time. */
fun waitUntil(done: () -> Boolean) {
    // Gives up silently after 10 s; callers assert afterwards, so a timeout shows up as their
    // failure.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Advances the looper's clock by 20 ms so delayed messages and frames run; the sleep below
        // lets background threads move on in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // [done] is checked after every idle step, so waitUntil { true } runs exactly one step.
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(20)
    }
}

/**
 * Fixed values for every other field; tests that need one changed copy this and pass the whole
 * constructor again.
 */
fun setting(widgetId: Int, timeZone: String, label: String) = WidgetSetting(
    widgetId, timeZone, label, -1, 0xFFFFFF, "M/d", false, 12, 22, 12, false,
    Layout.Start, false, null, null, false, null, null, false
)

/** Places ClockWidgets on the home screen and stores their settings; returns their ids. */
fun placeWidgets(vararg settings: (Int) -> WidgetSetting): List<Int> {
    val context = RuntimeEnvironment.getApplication()
    // zip pairs the i-th id with the i-th setting; both lists have settings.size entries.
    val ids = shadowOf(AppWidgetManager.getInstance(context))
        .createWidgets(ClockWidget::class.java, R.layout.widget_clock, settings.size).toList()
    val database = AppModule.provideDatabase(context)
    runBlocking {
        ids.zip(settings).forEach { (id, setting) ->
            WidgetSettingRepository(database.widgetSettingDao()).save(setting(id))
        }
    }
    // runBlocking has finished every save before this connection is closed and the ids are
    // returned.
    database.close()
    return ids
}

/** Opens the settings screen of [widgetId] as the widget list does, once its settings have loaded. */
fun openSettings(widgetId: Int): Pair<SettingsActivity, SettingsFragment> {
    val context = RuntimeEnvironment.getApplication()
    val intent = Intent(context, SettingsActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
    val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    waitUntil { activity.currentFragment() is SettingsFragment }
    return activity to activity.currentFragment() as SettingsFragment
}

/**
 * Null until navigation has set a primary fragment; the cast throws if nav_host_fragment isn't a
 * NavHostFragment.
 */
fun SettingsActivity.currentFragment() =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

/**
 * Depth-first with a parent before its children; returns the first match, or null.
 */
fun <T : View> View.find(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
    else -> null
}

/** The semantics tree of the first ComposeView under this view (Compose's ui-test isn't served in this version). */
fun View.semantics(): SemanticsNode? =
    (find(ComposeView::class.java)?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode

/**
 * Pre-order, each node before its descendants, so first {} on this list finds the outermost match.
 */
fun SemanticsNode.nodes(): List<SemanticsNode> = listOf(this) + children.flatMap { it.nodes() }

fun SemanticsNode.texts(): List<String> = nodes().flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}

/** Taps the clickable node that shows [text], as a finger on it would. */
fun SemanticsNode.clickOn(text: String) {
    // An outer clickable node wins over an inner one, since texts() includes the node's whole
    // subtree; first throws if nothing matches.
    nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
        .config[SemanticsActions.OnClick].action!!.invoke()
    // One idle step so the click's effects run before the caller looks.
    waitUntil { true }
}
