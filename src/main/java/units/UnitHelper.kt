package units

import ke.Purchase2

/** The units a purchase counts. */
object UnitHelper {

    /** The name of the units the purchase's subscription limits (classes, sessions ...), if it gives one. */
    fun getUnitLabel(purchase: Purchase2): String? = purchase.subscription?.limitInfo?.unitType
}
