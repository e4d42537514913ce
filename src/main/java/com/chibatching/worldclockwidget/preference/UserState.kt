package com.chibatching.worldclockwidget.preference

import com.chibatching.kotpref.KotprefModel
import com.revenuecat.purchases.PeriodType

object UserState : KotprefModel() {
    /**
     * Both times read as 0 until they are first written.
     */
    var firstAppLaunchTime by longPref()
    var lastReviewRequestTime by longPref()

    // region Subscription
    var isPremium by booleanPref()

    private var willRenewPro by booleanPref()
    private var proPeriodType: PeriodType? by nullableEnumValuePref(null)
    private var proStartTime by longPref()
    private var proSubExpirationTime by longPref()
    // endregion
}
