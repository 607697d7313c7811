/*
 * Loads the leaderboard through the shared network-bound flow. It first reads the stored copy,
 * then fetches a new one through the repository's service when no copy is stored or the storage
 * reports that an update is due, and saves the result.
 */
package app.sync

import usermodel.Leaderboard
import resource.ApiResult
import resource.NetworkBoundResource

class LeaderboardResource(
    shouldFetch: Boolean,
    private val userRepository: UserRepository2,
    private val id: String
) : NetworkBoundResource<Leaderboard, Leaderboard>(shouldFetch){

    override suspend fun createCall(): ApiResult<Leaderboard> {
        // The leaderboard is requested through the service's getStaff method with this resource's
        // id.
        return userRepository.getService().getStaff(
            id
        )
    }

    override suspend fun loadFromDb() = userRepository.dataStorage.getLeaderboard()

    override suspend fun saveCallResult(item: Leaderboard) {
        userRepository.dataStorage.setLeaderboard(item)
    }

    /**
     * Fetches when nothing is stored or the storage flags the copy as outdated.
     */
    override fun shouldFetch(data: Leaderboard?): Boolean {
        return data == null || userRepository.dataStorage.mustUpdateLeaderboard()
    }
}
