package com.chibatching.worldclockwidget.fontpicker

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/** A dialog built by [createDialog] whose views (Compose among them) see this fragment as their owner and its NavController. */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun createDialog(): Dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog().also { dialog ->
        dialog.window!!.decorView.let {
            // The dialog's views sit outside the fragment's view tree, so without these owners the
            // Compose content there cannot find a lifecycle, view models or saved state.
            it.setViewTreeLifecycleOwner(this)
            it.setViewTreeViewModelStoreOwner(this)
            it.setViewTreeSavedStateRegistryOwner(this)
            // This lets findNavController work from views inside the dialog.
            Navigation.setViewNavController(it, findNavController())
        }
    }
}
