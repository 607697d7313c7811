/*
 * Builds three Retrofit services from the inherited client and shares one instance across the
 * process.
 */
package workout.client

import app.network.ApiClient
import app.workout.BiometricRequest
import app.workout.FtpApi as CommonRequest
import app.workout.WorkoutRequest

class WorkoutClient(
    url: String
) : ApiClient(url) {

    val workoutRequest: WorkoutRequest = retrofit.create(WorkoutRequest::class.java)

    val biometricRequest: BiometricRequest = retrofit.create(BiometricRequest::class.java)

    val commonRequest: CommonRequest = retrofit.create(CommonRequest::class.java)

    companion object {
        @Volatile
        private var instance: WorkoutClient? = null

        fun getInstance(): WorkoutClient? {
            return WorkoutClient.instance
        }

        fun setInstance(client: WorkoutClient?) {
            WorkoutClient.instance = client
        }

        // This is double-checked locking. The volatile field lets the fast path skip the lock, and
        // the second check stops two threads from each creating a client. url is used only on
        // first creation, and setInstance(null) lets a later call build a new client.
        fun getOrCreate(url: String): WorkoutClient {
            return getInstance() ?: synchronized(this) {
                getInstance() ?: WorkoutClient(url).also {
                    setInstance(it)
                }
            }
        }
    }
}
