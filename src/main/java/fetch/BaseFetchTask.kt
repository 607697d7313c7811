package fetch

import android.accounts.Account
import android.content.Context
import work.WorkResult

/** A request a [work.WorkHelper] runs in the background for the signed-in [Account]; it posts its result to [WorkResult]. */
abstract class BaseFetchTask<T> {
    abstract fun fetchData(account: Account, userId: String, context: Context?, workResult: WorkResult<T>)
}
