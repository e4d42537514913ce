package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Hands the result of each system settings screen the app opens to those who wait for it. */
enum class ResultMapper : ActivityResultCallback<ActivityResult> {
    EXACT_ALARM,
    DOZE_WHITELIST;

    /**
     * Each constant has its own flow. A result emitted with no collector is lost; a slow collector
     * has room for one, and further results are dropped.
     */
    private val mutableResults = MutableSharedFlow<ActivityResult>(extraBufferCapacity = 1)
    val results: SharedFlow<ActivityResult> = mutableResults

    override fun onActivityResult(result: ActivityResult) {
        mutableResults.tryEmit(result)
    }
}
