package remote.api

import auth.TokenGenerator
import com.solnotor.mywellness.sdk.android.apis.client.exrp.model.AccessCard
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** Provides [AccessCard] management. */
interface AccessCardApi {

    /**
     * provides [AccessCard] information.
     *
     * @param accessCardId is the access card identification id.
     */
    @GET("/{customerKey}/accessCard/{accessCardId}")
    fun getAccessCard(
        @Header("x-mwapps-authtoken") xMwappsAuthToken: String = TokenGenerator.createToken(),
        @Path("customerKey") customerKey: String,
        @Path("accessCardId") accessCardId: String,
        @Query("lastName") lastName: String,
        @Query("dateOfBirth") partitionDateOfBirth: Int?
    ): Call<AccessCard>
}
