/*
 * Wraps one mutable day value, held as a string.
 */
package com.dortavo.dairysaathi.pojo

data class daysarray(var day:String)
