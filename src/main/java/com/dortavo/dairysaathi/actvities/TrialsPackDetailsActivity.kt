/*
 * Shows one trial pack for a client and lets the driver mark days delivered, record free-product
 * delivery and record payments. trial_id and client_id come from the launching intent;
 * getTrialsInfoDetails fetches the pack, and getJsonResult rebuilds the per-day list and a new
 * adapter from the reply. The adapter's click callbacks call updateDayStatus or
 * updatePaymentStatus, and the pay button pays for the whole pack. Both update calls reply under
 * RequestCode.DRIVERINFo, and a reply with status "1" triggers a fresh fetch, so the screen is
 * redrawn from server data after a change.
 */
package com.dortavo.dairysaathi.actvities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavo.dairysaathi.Global.GlobalFunction
import com.dortavo.dairysaathi.Global.SharedPrefrence
import com.dortavo.dairysaathi.R
import com.dortavo.dairysaathi.adapters.TrialUpdateStatusAdapter
import com.dortavo.dairysaathi.pojo.DataInfo
import com.dortavo.dairysaathi.pojo.PasswordPojo
import com.dortavo.dairysaathi.pojo.TrialDayPOJO
import com.dortavo.dairysaathi.pojo.TrialInfoDetailsPojo
import com.dortavo.dairysaathi.retrofit.ApiRequest
import com.dortavo.dairysaathi.retrofit.JsonResultInterface
import com.dortavo.dairysaathi.retrofit.RequestCode

class TrialsPackDetailsActivity : AppCompatActivity(), JsonResultInterface {

    /**
     * One entry per trial day, in day order; the adapter reads it, and click positions index into
     * it.
     */
    private val list: ArrayList<TrialDayPOJO> = ArrayList<TrialDayPOJO>()
    /**
     * These three fields are filled from each TRIAL_INFO reply: the pack total used by the pay
     * button, plus the product name and payment type handed to the adapter.
     */
    private var trial_amount: String = ""
    private var productName: String = ""
    private var payment_type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trials_pack_details)

        getTrialsInfoDetails()


        // The whole-pack payment sends the total price with type "1" and day "0", while per-day
        // payments send type "0" and a 1-based day.
        findViewById<Button>(R.id.btn_payment).setOnClickListener {
            updatePaymentStatus(trial_amount, "1", "0")
        }
    }

    private fun getTrialsInfoDetails() {
        ApiRequest.trialInfoApi(
            this,
            intent.getStringExtra("trial_id"),
            SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
            intent.getStringExtra("client_id"),
            "driver",
            this,
            RequestCode.TRIAL_INFO
        )
    }


    /**
     * A new adapter is built on every info reply, so the callbacks below work on the list as it
     * was just rebuilt.
     */
    private fun adapter(trialData: DataInfo) {
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_list).layoutManager = manager
        val statusAdapter =
            TrialUpdateStatusAdapter(this, list, trialData, productName, payment_type)
        findViewById<RecyclerView>(R.id.recycler_list).adapter = statusAdapter
        statusAdapter.click(object : TrialUpdateStatusAdapter.ActionClick {
            override fun statusUpdate(view: View, position: Int) {
                // Marks the day delivered while recording the free product as Pending, with no
                // date or time.
                updateDayStatus(position, "Pending", "", "")

            }

            override fun statusUpdateFreeProduct(view: View, position: Int) {
                // Free-product delivery needs the day's payment to be Complete and the day itself
                // Delivered; otherwise only a toast is shown and nothing is sent.
                if (list[position].payment_status == "Complete") {

                    if (list[position].status == "Delivered") {
                        updateDayStatus(
                            position,
                            "Delivered",
                            GlobalFunction.getCurrentDate(),
                            GlobalFunction.getCurrentTime()
                        )
                    } else
                        Toast.makeText(
                            this@TrialsPackDetailsActivity,
                            "Please delivered product first.",
                            Toast.LENGTH_SHORT
                        ).show()
                } else
                    Toast.makeText(
                        this@TrialsPackDetailsActivity,
                        "Can't delivered. trial payment pending",
                        Toast.LENGTH_SHORT
                    ).show()
            }


            override fun paymentUpdate(view: View, position: Int) {
                // A day can be paid only after it is delivered; the day sent is position + 1, so
                // position 0 is day 1.
                if (list[position].status == "Delivered")
                    updatePaymentStatus(list[position].amount, "0", "${position + 1}")
                else
                    Toast.makeText(
                        this@TrialsPackDetailsActivity,
                        "Please deliver Order.",
                        Toast.LENGTH_SHORT
                    ).show()
            }
        })
    }

    private fun updateDayStatus(
        position: Int,
        freeDeliveredStatus: String,
        free_product_delivery_date: String,
        free_product_delivery_time: String
    ) {
        // The day status sent is always "Delivered"; only the free-product status, date and time
        // vary by caller. The amount comes from the day's entry, and the day number is the 1-based
        // position.
        ApiRequest.updateTrialStatus(
            this,
            intent.getStringExtra("client_id"),
            SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
            "driver",
            SharedPrefrence.getLoginUserId("login_user_id", ""),
            intent.getStringExtra("trial_id"),
            SharedPrefrence.getAdminId("admin_id", ""),
            GlobalFunction.getCurrentTime(),
            "Delivered",
            SharedPrefrence.getAuthenticate("route_id", ""),
            "${position + 1}",
            GlobalFunction.getCurrentDate(),
            list[position].amount,
            freeDeliveredStatus,
            free_product_delivery_date,
            free_product_delivery_time,
            this,
            RequestCode.DRIVERINFo
        )

    }

    private fun updatePaymentStatus(amount: String, type: String, day: String) {
        // type, amount and day come from the caller; the date and time are taken at the moment of
        // the call.
        ApiRequest.updatePaymentTrialStatus(
            this,
            intent.getStringExtra("client_id"),
            SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
            "driver",
            SharedPrefrence.getLoginUserId("login_user_id", ""),
            intent.getStringExtra("trial_id"),
            SharedPrefrence.getAdminId("admin_id", ""),
            GlobalFunction.getCurrentTime(),
            type,
            amount,
            day,
            GlobalFunction.getCurrentDate(),
            this,
            RequestCode.DRIVERINFo
        )

    }

    override fun getJsonResult(result: Any?, code: RequestCode?) {
        if (code == RequestCode.TRIAL_INFO) {
            val pojo: TrialInfoDetailsPojo = result as TrialInfoDetailsPojo
            if (pojo.status == 1) {

                trial_amount = pojo.data.total_price
                findViewById<TextView>(R.id.accounting_title_textView).text = pojo.data.trial_name
                findViewById<TextView>(R.id.tvpack).text =
                    "${pojo.data.product_name} Trial pack for ${pojo.data.days} Days."
                findViewById<TextView>(R.id.tvAmount).text =
                    "Trial Pack Amount ₹ ${pojo.data.total_price}"
                findViewById<TextView>(R.id.tvPayment).text = pojo.data.payment_one_time
                productName = pojo.data.product_name
                payment_type = pojo.data.payment_type

                // The one-time payment field sets the starting payment status of every generated
                // day. "Pending" shows the pay button; any other value hides it, turns the status
                // text green and counts as "Complete".
                val paymentStatus = when (pojo.data.payment_one_time == "Pending") {
                    true -> {
                        findViewById<Button>(R.id.btn_payment).visibility = View.VISIBLE
                        "Pending"
                    }

                    false -> {
                        findViewById<TextView>(R.id.tvPacymentStatus).setTextColor(Color.GREEN)
                        findViewById<Button>(R.id.btn_payment).visibility = View.GONE
                        "Complete"
                    }
                }

                list.clear()
                // days must parse as an integer or toInt throws; with 0 the range 1..0 is empty
                // and no days are listed. Each generated day starts as Pending, with the pack's
                // daily price and the payment status chosen above.
                val days = pojo.data.days.toInt()
                for (day in 1..days) {
                    list.add(
                        TrialDayPOJO(
                            "${day}",
                            "Pending",
                            pojo.data.price,
                            paymentStatus,
                            "",
                            ""
                        )
                    )
                }

                // Server entries replace generated days whose day string matches exactly. With 3
                // days and a dayarray holding only day "2", the list becomes generated day 1,
                // server day 2 and generated day 3. If two entries share a day, the later one
                // wins.
                if (pojo.data.dayarray.size > 0) {
                    for (i in 0 until list.size) {
                        for (j in 0 until pojo.data.dayarray.size) {
                            if (list[i].day == pojo.data.dayarray[j].day)
                                list[i] = pojo.data.dayarray[j]
                        }
                    }
                }

                adapter(pojo.data)

            }
        } else if (code == RequestCode.DRIVERINFo) {//result of a day or payment status update
            // Update replies arrive as PasswordPojo, whose status is compared with the string "1";
            // success refetches the pack, which rebuilds the list and the adapter.
            val pojo: PasswordPojo = result as PasswordPojo
            if (pojo.status == "1") {

                getTrialsInfoDetails()
            }
        }
    }

}
