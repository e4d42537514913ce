package composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Content of the screens written in Compose that Java code hands on. */
object ComposableSingletons {
    /** The loading screen shown while a widget's settings load. */
    @JvmField
    val lambda: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The content is centred in a full-screen box; the text is fixed, not taken from
            // resources.
            BasicText("Loading…")
        }
    }
}
