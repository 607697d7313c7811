package api.client2

import android.accounts.Account
import android.content.Context
import com.solnotor.mywellness.sdk.android.core.service.chain.input.ChainRequest
import core.ApiRequester
import core.CoreCall
import wrapper.ApiWrapper
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.service.chain.input.ChainInput

/**
 * Client for the Core/Chain endpoints of one chain. Built by app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class ChainClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val host: String?,
    val chainId: String?,
    val account: Account?
) {
    /** The chain's facilities. */
    fun getChainFacilities(request: ChainRequest): ApiWrapper<FacilitiesData> =
        CoreCall.post(context, oauthProvider, account, oauthProvider.buildUrl(host, "Core", "Chain", chainId, "Facilities"), request, FacilitiesData::class.java)


    /** The chain's details: its facilities. */
    fun getChain(input: ChainInput): ApiWrapper<ChainData> =
        CoreCall.post(context, oauthProvider, account, oauthProvider.buildUrl(host, "Core", "Chain", chainId, "Details"), input, ChainData::class.java)

    /** The data of the chain Details reply. */
    class ChainData(val data: List<Facility2>?)
}
