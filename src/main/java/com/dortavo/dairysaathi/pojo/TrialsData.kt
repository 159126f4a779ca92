/*
 * Carries one client's identity, contact, address and coordinates (latitude and longitude as
 * strings) alongside that client's list of PurchaseTrial entries.
 */
package com.dortavo.dairysaathi.pojo

data class TrialsData(
    val address: String,
    val client_id: String,
    val client_mobile: String,
    val client_name: String,
    val client_unique_id: String,
    val daily_order: String,
    val house_no: String,
    val latitudes: String,
    val longitudes: String,
    val purchase_trials: ArrayList<PurchaseTrial>
)
