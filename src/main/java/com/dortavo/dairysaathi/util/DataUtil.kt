package com.dortavo.dairysaathi.util

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import android.widget.TextView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DataUtil {

    //-----------------------show date----------------------------
    companion object {

        fun showDatePicker(
            context: Context,
            textView: TextView,
            date: GetSelectedDate
        ) {
            // Initialize with the current date
            val cal: Calendar = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)

            // Create DatePickerDialog and show it
            val datePickerDialog = DatePickerDialog(context,
                { view: DatePicker, year, month, dayOfMonth ->

                    // Handle the selected date
                    val selectedCalendar = Calendar.getInstance()
                    // The picker's month is 0-based, as Calendar expects. Fields not set here keep
                    // the current time of day.
                    selectedCalendar.set(year, month, dayOfMonth)

                    val dateFormat = SimpleDateFormat("MMM d, yyyy")
                    val serverFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                    // Format the selected date for display and for the server
                    val formattedDate = dateFormat.format(selectedCalendar.time)
                    val serverDate = serverFormat.format(selectedCalendar.time)
                    textView.text = formattedDate
                    // The view shows the display form (for example "Mar 5, 2024") while the
                    // callback receives "2024-03-05".
                    date.selectedDate(serverDate)


                }, year, month, day
            )

            // Set the minimum date to 9 days ago from the current date
            val currentDatePicker = Calendar.getInstance()
            val currentYear = currentDatePicker.get(Calendar.YEAR)
            val currentMonth = currentDatePicker.get(Calendar.MONTH)
            val currentDayOfMonth = currentDatePicker.get(Calendar.DAY_OF_MONTH)

            // Create a Calendar instance for the minimum date (9 days ago)
            val minDateCalendar = Calendar.getInstance()
            // A negative day rolls back into the previous month because Calendar is lenient: on
            // March 3 this is day -6, giving February 22 in a non-leap year. The time of day stays
            // as now.
            minDateCalendar.set(currentYear, currentMonth, currentDayOfMonth - 9)

            // Set the minimum date for the date picker
            datePickerDialog.datePicker?.minDate = minDateCalendar.timeInMillis

            // Set the maximum date to the current date
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            datePickerDialog.show()
        }

        fun trimString(value: String): String {

            return if (value != "") {
                // Keeps at most two decimals and drops trailing zeros: "12.50" becomes "12.5" and
                // "7.0" becomes "7". Non-numeric input throws.
                DecimalFormat("###.##").format(value.toDouble())

            } else {
                ""
            }
        }

        fun getFormattedTime(dateCal: Calendar): String {
            var dateStr = ""
            try {
                val date = dateCal.time
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                dateStr = format.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returns "" if formatting failed.
            return dateStr
        }

    }


    interface GetSelectedDate {
        fun selectedDate(date: String)
    }


}
