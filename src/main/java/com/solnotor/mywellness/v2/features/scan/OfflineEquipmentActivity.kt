/*
 * Shows the offline-equipment screen and reports the user's choice to its caller. The close icon
 * returns RESULT_CANCELED and the try-again button returns RESULT_OK, and both finish the
 * activity. Callers get the launch intent from getStartIntent and read the choice in
 * onActivityResult.
 */
package com.solnotor.mywellness.v2.features.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.binding.OfflineEquipmentBinding

class OfflineEquipmentActivity : BaseActivity() {


    private lateinit var binding: OfflineEquipmentBinding


    companion object Launcher {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, OfflineEquipmentActivity::class.java)
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OfflineEquipmentBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.closeIcon.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.tryAgainButton.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

    }


}
