package services

import android.accounts.Account
import android.content.Context
import api.ApiClient
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.sdk.android.challenges.service.challenge.input.ChallengeStandingsInput
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import java.io.IOException

/** Gives the challenge service of one challenge, for the signed-in account. */
class ChallengeServiceFactory private constructor(private val context: Context) {

    fun getChallengeService(challengeId: String, account: Account): ChallengeService =
        ChallengeService(ApiClient(context, SdkVersionConfig), challengeId)

    /** One challenge's requests on the user service. */
    class ChallengeService(private val client: ApiClient, private val challengeId: String) {

        /** The standings page the input names (positions from and to). */
        @Throws(IOException::class)
        fun getStandings(input: ChallengeStandingsInput): ServiceOutput<ChallengeStandings> =
            ServiceOutput.from(client.getChallengeStandings(challengeId, input.from, input.to))

        /** The user's own place in the standings (in its individual or team entry). */
        @Throws(IOException::class)
        fun getMyStandings(): ServiceOutput<ChallengeStandings> =
            ServiceOutput.from(client.getChallengeStandings(challengeId, 1, 1))

        @Throws(IOException::class)
        fun getChallenge(): ServiceOutput<Challenge> = ServiceOutput.from(client.getChallenge(challengeId))

        /** The user's record in the challenge while it runs. */
        @Throws(IOException::class)
        fun getUserChallenge(): ServiceOutput<UserChallenge> = ServiceOutput.from(client.getUserChallenge(challengeId))

        /** The user's final record in the closed challenge. */
        @Throws(IOException::class)
        fun getClosedChallenge(): ServiceOutput<ClosedChallenge> = ServiceOutput.from(client.getClosedChallenge(challengeId))

        @Throws(IOException::class)
        fun join(teamId: String?): ServiceOutput<Boolean> = ServiceOutput.from(client.joinChallenge(challengeId, teamId))

        @Throws(IOException::class)
        fun leave(): ServiceOutput<Boolean> = ServiceOutput.from(client.leaveChallenge(challengeId))
    }

    companion object {
        @Volatile
        private var instance: ChallengeServiceFactory? = null

        @JvmStatic
        fun getInstance(context: Context?): ChallengeServiceFactory = instance ?: synchronized(this) {
            instance ?: ChallengeServiceFactory(context!!.applicationContext).also { instance = it }
        }
    }
}
