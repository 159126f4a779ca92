/*
 * Shows the driver income layout; nothing here loads data or handles input.
 */
package com.dortavo.dairysaathi.actvities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dortavo.dairysaathi.R

class DriverIncome : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_income)
    }
}
