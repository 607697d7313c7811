package app.alsalor.items

import app.space.TypedItem
import model.SubscriptionProduct

/** The rows of the purchasable product list (ProductPurchasableViewModel builds them, ProductPurchasableDialogFragment shows them). */
class DescriptionItem(val description: String) : TypedItem("type_description")

class TitleItem(val title: String) : TypedItem("type_title")

/** A credit package: its name, the credits it holds and for how long, its price. */
class CreditItem(
    val name: String,
    val frequency: String?,
    val description: String?,
    val price: String,
    val product: SubscriptionProduct,
) : TypedItem("type_credit")

/** A subscription: its name, what it allows and for how long, its price per renewal. */
class SubscriptionItem(
    val name: String,
    val frequency: String,
    val description: String?,
    val price: String,
    val priceTagSuffix: String?,
    val product: SubscriptionProduct,
) : TypedItem("type_subscription")
