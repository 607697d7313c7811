package alsalor

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import resource.Resource
import retrofit2.HttpException

/** What a refused permission offers to spend instead: the member's [purchaseId] and the credits left on it. */
class UpsellInfo(val purchaseId: String?, val creditLeft: Int?)

/** Refused, but a purchase of the member's could pay for it (the upsell check sheet asks to spend a credit). */
fun PermissionInfo.isUpsellRequired(): Boolean = allowed != true && purchaseInfo != null

/** The purchase and credits a refused permission offers; nulls when it offers none. */
fun Resource<PermissionInfo>.getUpsellingInfo(): UpsellInfo =
    UpsellInfo(data?.purchaseId, ((data?.purchaseInfo as? Map<*, *>)?.get("creditLeft") as? Number)?.toInt())

/** The HTTP error the call failed with (403: no purchase allows it), null for any other outcome. */
fun Resource<*>.getHttpException(): HttpException? = error as? HttpException
