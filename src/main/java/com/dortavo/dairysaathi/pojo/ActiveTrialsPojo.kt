/*
 * Holds a list of trial entries with a message and integer status.
 */
package com.dortavo.dairysaathi.pojo

data class ActiveTrialsPojo(
    val data: ArrayList<TrialsData>,
    val message: String,
    val status: Int
)
