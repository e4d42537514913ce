package worldclock.core.app.widgetlist

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** The app's fragments: a screen with an optional content layout. */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId)
