package worldclock.core.app.widgetlist

import android.view.View
import androidx.fragment.app.Fragment
import com.chibatching.worldclockwidget.MainActivity

/** The snackbar's action: asks to exempt the app from battery optimisation. */
class DozeWhiteListClickListener(private val fragment: Fragment) : View.OnClickListener {
    /**
     * The fragment must sit in MainActivity; elsewhere the cast throws ClassCastException.
     */
    override fun onClick(v: View) {
        (fragment.requireActivity() as MainActivity).permissionRequestDispatcher
            .requestIgnoreBatteryOptimizations(fragment.requireContext())
    }
}
