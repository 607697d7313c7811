// Stand-in for Google Fit (play-services-fitness, served only by Google's Maven repository). The
// device has no Google Fit: reads fail, and no account is ever signed in to grant access.
package com.google.android.gms.fitness

import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class HistoryClient internal constructor() {
    fun readData(request: DataReadRequest): Task<DataReadResponse> =
        Tasks.forException(IllegalStateException("Google Fit is not available on this device"))
}
