/*
 * Sends error messages to android.util.Log.e under the caller's tag.
 */
package com.dortavo.dairysaathi.location

import android.util.Log

object Logger {

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
