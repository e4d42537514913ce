package purchase

import com.revenuecat.purchases.PurchasesError

/** RevenueCat could not tell the purchase status. */
class PurchaseStatusException(val error: PurchasesError) : Exception(error.message)
