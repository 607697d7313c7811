package com.solnotor.mywellness.scan.contents

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The Skillmill contents screen, opened from the equipment connection screen of a Skillmill.
 */
class SkillmillContentsActivity : AppCompatActivity() {

    companion object {
        private const val ARGS_FROM_EQUIPMENT = "args_from_equipment"

        fun start(context: Context, fromEquipment: Boolean) {
            context.startActivity(Intent(context, SkillmillContentsActivity::class.java)
                .putExtra(ARGS_FROM_EQUIPMENT, fromEquipment))
        }
    }
}
