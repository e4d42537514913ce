package opensourcelicenses

import android.app.Application
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.opensource.OpenSourceLicensesViewModel
import defaults.EmptyState
import kotlin.coroutines.Continuation

/** A library the app uses and its licence. */
data class License(val library: String, val license: String)

/** Reads the licence list shipped with the app (one "library<TAB>licence" a line). */
class LicensesLoader(
    private val viewModel: OpenSourceLicensesViewModel,
    @Suppress("unused") private val continuation: Continuation<*>?
) : suspend (EmptyState) -> List<License> {
    /**
     * Blank lines are skipped. A line without a tab throws IndexOutOfBoundsException; text after a
     * second tab is dropped.
     */
    override suspend fun invoke(state: EmptyState): List<License> =
        viewModel.getApplication<Application>().resources.openRawResource(R.raw.licenses).bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() }.map { it.split('\t').let { (library, license) -> License(library, license) } }.toList()
        }
}
