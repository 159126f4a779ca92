/*
 * Holds one trial day's delivery and payment details as mutable strings, each defaulting to empty,
 * so the class also has a no-argument constructor.
 */
package com.dortavo.dairysaathi.pojo

data class TrialDayPOJO(
    var day: String = "",
    var status: String = "",
    var amount: String = "",
    var payment_status: String = "",
    var date: String = "",
    var time: String = "",
    var payment_date: String = "",
    var payment_time: String = "",
    var is_free_product_delivered: String = ""
)
