/*
 * Shows the driver's available trials in a searchable, pull-to-refresh list. getTrials asks
 * ApiRequest for them on every resume and on each swipe, and the reply comes back through
 * getJsonResult under RequestCode.DRIVERINFo. A successful reply replaces the contents of the
 * shared list, switches between the error text and the RecyclerView, and builds a fresh adapter
 * over that list. Search callbacks then pass the query to that adapter's filter, but only while
 * the list has entries.
 */
package com.dortavo.dairysaathi.actvities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortavo.dairysaathi.Global.SharedPrefrence
import com.dortavo.dairysaathi.R
import com.dortavo.dairysaathi.adapters.TrialsListAdapter
import com.dortavo.dairysaathi.pojo.ActiveTrialsPojo
import com.dortavo.dairysaathi.pojo.TrialsData
import com.dortavo.dairysaathi.retrofit.ApiRequest
import com.dortavo.dairysaathi.retrofit.JsonResultInterface
import com.dortavo.dairysaathi.retrofit.RequestCode

class ActiveTrialsActivity : AppCompatActivity(), JsonResultInterface, SearchView.OnQueryTextListener {

    private val list: ArrayList<TrialsData> = ArrayList()
    lateinit var trialsListAdapter: TrialsListAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_trials)

        findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(this)
        // Setting isRefreshing by hand keeps the spinner showing until getJsonResult clears it
        // when the reply arrives.
        findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = true
            getTrials()
        }

    }

    /**
     * Loading here rather than in onCreate refreshes the list each time the screen comes back to
     * the foreground, as well as on first open.
     */
    override fun onResume() {
        super.onResume()
        getTrials()
    }

    /**
     * This activity is passed both as the first argument and as the result listener, so the reply
     * lands in getJsonResult tagged DRIVERINFo.
     */
    private fun getTrials() {
        ApiRequest.availableTrials(
            this,
            SharedPrefrence.getLoginUserId("login_user_id", ""),
            "driver",
            SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
            this,
            RequestCode.DRIVERINFo
        )
    }

    private fun setAdapter() {
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_list).layoutManager = manager
        // A new adapter is built on each successful reply. This is the only place
        // trialsListAdapter is assigned.
        trialsListAdapter = TrialsListAdapter(this, list)
        findViewById<RecyclerView>(R.id.recycler_list).adapter = trialsListAdapter
    }

    override fun getJsonResult(result: Any?, code: RequestCode?) {

        if (code == RequestCode.DRIVERINFo) {
            // The spinner is cleared for any reply with this code, before the status is checked,
            // so a failed status also stops it.
            findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = false
            val pojo: ActiveTrialsPojo = result as ActiveTrialsPojo
            if (pojo.status == 1) {

                // Clearing before addAll makes each reply replace the list instead of appending to
                // it; an empty data list leads to the error view below.
                list.clear()
                list.addAll(pojo.data)

                when (list.size == 0) {
                    true -> {
                        findViewById<TextView>(R.id.error).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.recycler_list).visibility = View.GONE
                    }
                    false -> {
                        findViewById<TextView>(R.id.error).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.recycler_list).visibility = View.VISIBLE
                    }
                }
                setAdapter()

            } else {
                // Any status other than 1 hides the list but leaves the list contents and the
                // adapter as they were.
                findViewById<TextView>(R.id.error).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recycler_list).visibility = View.GONE
            }
        }
    }


    override fun onQueryTextSubmit(query: String?): Boolean {
        // A non-empty list means setAdapter has run. Touching the lateinit trialsListAdapter
        // before that would throw UninitializedPropertyAccessException.
        if (list.size != 0) trialsListAdapter.filter.filter(query)
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Filtering runs on every keystroke, under the same non-empty guard as submit; returning
        // false leaves the SearchView's default handling in place.
        if (list.size != 0) trialsListAdapter.filter.filter(newText)
        return false
    }

}
