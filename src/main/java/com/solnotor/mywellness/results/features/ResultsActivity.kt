/*
 * Hosts the results screen: each onCreate inflates activity_results and puts a new ResultsFragment
 * into the container view.
 */
package com.solnotor.mywellness.results.features

import android.os.Bundle
import app.launcher.CoreActivity
import com.solnotor.mywellness.mare.results.R

class ResultsActivity : CoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_results)

        setFragment(ResultsFragment(), R.id.container)
    }
}
