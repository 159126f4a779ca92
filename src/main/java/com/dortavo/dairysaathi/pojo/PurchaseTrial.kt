/*
 * Records one client's purchase of a trial, with its dates, current status, free-product delivery
 * flag and day list.
 */
package com.dortavo.dairysaathi.pojo

/**
 * Dates and the delivery flag are plain Strings, not parsed types.
 */
data class PurchaseTrial(
        val client_id: String,
        val trial_start_date: String,
        val current_trial_status: String,
        val is_free_product_delivered: String,
        val product_name: String,
        val purchase_date: String,
        val trial_id: String,
        val trial_name: String,
        val daysarray: ArrayList<daysarray>

)
