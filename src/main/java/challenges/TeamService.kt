package challenges

import android.accounts.Account
import android.content.Context
import api.ApiClient
import com.solnotor.mywellness.sdk.android.challenges.model.TeamStandings
import com.solnotor.mywellness.sdk.android.challenges.service.team.input.TeamStandingsInput
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import okhttp3.OkHttpClient
import services.ServiceOutput
import java.io.IOException

/** One team's requests on the user service, for the signed-in account. */
class TeamService(context: Context?, client: OkHttpClient, listener: Any?, private val teamId: String, account: Account) {

    private val service = ApiClient(context!!, SdkVersionConfig)

    /** The page of the team's members in a challenge that the input names. */
    @Throws(IOException::class)
    fun getTeamStandings(input: TeamStandingsInput): ServiceOutput<TeamStandings> =
        ServiceOutput.from(service.getTeamStandings(teamId, input.challengeId, input.from, input.to))
}
