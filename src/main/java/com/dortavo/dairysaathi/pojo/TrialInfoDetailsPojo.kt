/*
 * Wraps a response: a DataInfo payload with a text message and an integer status.
 */
package com.dortavo.dairysaathi.pojo

data class TrialInfoDetailsPojo(
    val data: DataInfo,
    val message: String,
    val status: Int
)
