package com.chibatching.worldclockwidget.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chibatching.kotpref.livedata.asLiveData
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.preference.UserState
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import worldclock.core.app.widgetlist.BaseFragment

/** The subscription screen: whether the user has premium, as RevenueCat last said. */
class BillingFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val status = TextView(requireContext()).apply { setPadding(48, 48, 48, 48) }
        // Fires on every change to isPremium, including the write made in onResume, so the text
        // follows the latest answer.
        UserState.asLiveData(UserState::isPremium).observe(viewLifecycleOwner) { premium ->
            status.setText(if (premium) R.string.subscription_premium else R.string.subscription_free)
        }
        return status
    }

    override fun onResume() {
        super.onResume()
        // Asked again on each resume; any active entitlement counts as premium, whatever its name.
        Purchases.sharedInstance.getCustomerInfoWith { customerInfo ->
            UserState.isPremium = customerInfo.entitlements.active.isNotEmpty()
        }
    }
}
