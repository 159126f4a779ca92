/*
 * Describes one trial offer: its main and free product, prices, payment terms, day count and a
 * per-day list.
 */
package com.dortavo.dairysaathi.pojo

/**
 * Numbers such as price, days and quantity are kept as Strings and need parsing before arithmetic;
 * deleted_at is typed Any.
 */
data class DataInfo(
        val dayarray: ArrayList<TrialDayPOJO>,
        val days: String,
        val deleted_at: Any,
        val free_product_id: String,
        val free_product_image: String,
        val free_product_name: String,
        val id: String,
        val payment_one_time: String,
        val payment_type: String,
        val free_product_quantity: String,
        val price: String,
        val total_price: String,
        val product_id: String,
        val product_image: String,
        val product_name: String,
        val status: String,
        val trial_description: String,
        val trial_name: String
)
