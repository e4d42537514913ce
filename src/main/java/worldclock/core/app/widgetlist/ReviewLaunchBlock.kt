package worldclock.core.app.widgetlist

import androidx.fragment.app.Fragment
import com.chibatching.worldclockwidget.preference.UserState
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Shows the in-app review flow for [info] (through [reviewManager], else Play's) and notes when it was asked. */
class ReviewLaunchBlock(
    private val fragment: Fragment,
    private val info: ReviewInfo,
    private val reviewManager: ReviewManager?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = reviewManager ?: ReviewManagerFactory.create(fragment.requireContext())
        // Resumes on completion, whether the flow succeeded or failed. Completion does not mean
        // the review dialog was shown.
        suspendCancellableCoroutine { continuation ->
            manager.launchReviewFlow(fragment.requireActivity(), info).addOnCompleteListener { continuation.resume(Unit) }
        }
        // Recorded after completion even on failure, but not if the coroutine is cancelled while
        // waiting.
        UserState.lastReviewRequestTime = System.currentTimeMillis()
    }
}
