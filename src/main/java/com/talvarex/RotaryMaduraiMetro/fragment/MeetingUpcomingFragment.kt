/*
 * Fetches the "upcoming" meeting list from the server and shows it in a RecyclerView, with a
 * placeholder text when there is nothing to show. onCreateView calls initViews first, which
 * injects sharedPreferences and clubAPI and writes the device fields. It then calls performAction
 * to attach the refresh and scroll listeners, and finally getUpcomingMeeting, which reads those
 * stored fields. upcomingList is the same instance the adapter displays, so the fragment changes
 * it in place and then notifies the adapter. The loading flag is shared between the network
 * callback and the scroll listener.
 */
package com.talvarex.RotaryMaduraiMetro.fragment

import android.app.ProgressDialog
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvarex.RotaryMaduraiMetro.R
import com.talvarex.RotaryMaduraiMetro.adapter.MeetingUpcomingAdapter
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication
import com.talvarex.RotaryMaduraiMetro.models.MeetingListResponse
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists upcoming meetings from the server in a swipe-to-refresh list, appending each successful
 * response to upcomingList.
 */
class MeetingUpcomingFragment: BaseFragment() {
    /**
     * Filled by component.inject(this) in initViews and null until then, so every !! use here
     * depends on initViews having run first.
     */
    @set:Inject
    var sharedPreferences: SharedPreferences? = null

    @set:Inject
    var clubAPI: ClubAPI? = null

    lateinit var addMeeting: FloatingActionButton
    private var upcomingmeetingAdapter: MeetingUpcomingAdapter? = null
    private var isStarted :Boolean?=false
    private var isVisible :Boolean?=false
    lateinit var recycle_upcomingfragment: RecyclerView
    lateinit var upcomingswipelayout: SwipeRefreshLayout
    var mDialog: ProgressDialog? = null

    var editor: SharedPreferences.Editor? = null
    /**
     * The adapter is built on this exact instance in initViews, so adding or clearing items here,
     * followed by notifyDataSetChanged, is what changes the visible list.
     */
    var upcomingList = ArrayList<MeetingListResponse.Results>()
    lateinit var noupcomingmeetingListTextview: TextView
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * While true, the scroll listener may react to reaching the end. It is cleared when the end is
     * reached, on failure or on an empty result, and set again after a non-empty response.
     */
    private var loading: Boolean = true
    var lastEnd: Boolean = false
    var isLastPage = false
    var isLoading = false
    var currentPage = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_meeting_upcoming, container, false)

        initViews(rootView)
        performAction(rootView)
        getUpcomingMeeting();
        return rootView
    }

    /**
     * Set false when a request starts and back to true as soon as either callback runs.
     */
    internal var service=true
    /**
     * Without network this only shows a toast and sends nothing. Missing preference strings
     * default to "", and device_os defaults to 0 before being turned into text, e.g. SDK 30
     * becomes "30".
     */
    fun getUpcomingMeeting() {
        if (UtilsDefault.checknetwork(activity)) {
            service=false
            showProgress()
            val userid = sharedPreferences!!.getString("userid", "")
            val vendorid = sharedPreferences!!.getString("vendorid", "")
            val appVersion = sharedPreferences!!.getString("app_version", "")
            val devid = sharedPreferences!!.getString("device_id", "")
            val devicename = sharedPreferences!!.getString("device_name", "")
            val deviceos = sharedPreferences!!.getInt("device_os", 0).toString()
            clubAPI!!.getMeetingList(
                userid,vendorid, "upcoming", appVersion, devid, deviceos, devicename, "YOUR_API_KEY"
            ).enqueue(object : Callback<MeetingListResponse> {
                override fun onFailure(call: Call<MeetingListResponse>, ts: Throwable) {
                    service=true
                    hideProgress()
                    // A callback can arrive after the fragment is detached, when getString and
                    // context would fail, so it returns after hiding the progress dialog.
                    if (!isAdded) return
                    Toast.makeText(context, getString(R.string.try_again), Toast.LENGTH_SHORT)
                        .show()
                    loading = false
                }

                override fun onResponse(
                    call: Call<MeetingListResponse>,
                    response: Response<MeetingListResponse>
                ) {

                    hideProgress()
                    service=true
                    if (!isAdded) return
                    // Retrofit gives a null body for non-2xx responses as well, so server errors
                    // end up in the generic retry toast below.
                    if (response.body() != null) {
                        val res = response.body()

                        Log.d("resdata", "onResponse: " + Gson().toJson(response.body()))
                        // The status must equal "Success" exactly (case-sensitive). Any other
                        // status hides the list and shows the server message, while items already
                        // in upcomingList stay in memory.
                        if (res!!.status.equals("Success")) {
                            // An empty result, e.g. size 0, shows the placeholder and clears
                            // loading so the scroll listener stops reacting.
                            if (res.results!!.size<1) {
                                noupcomingmeetingListTextview.visibility = View.VISIBLE
                                recycle_upcomingfragment.visibility = View.GONE
                                loading=false
                            } else {
                                noupcomingmeetingListTextview.visibility = View.GONE
                                recycle_upcomingfragment.visibility = View.VISIBLE
                                // Results are appended, not replaced, so the refresh listener
                                // clears upcomingList before fetching again.
                                for (i in 0 until res!!.results!!.size){
                                    upcomingList.add(res!!.results!![i])
                                }
                                upcomingmeetingAdapter!!.notifyDataSetChanged()
                                loading=true
                            }

                        } else {
                            noupcomingmeetingListTextview.visibility=View.VISIBLE
                            recycle_upcomingfragment.visibility=View.GONE
                            val msg = res.message.toString()
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                        }

                    } else {

                        Toast.makeText(context, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                    }
                }
            })
        } else {
            Toast.makeText(activity, getString(R.string.no_net), Toast.LENGTH_SHORT).show()
        }

    }

    private fun performAction(rootView: View) {
        // The 0 ms post runs the work on the next main-loop message. isRefreshing is reset right
        // after the request is started, not when it finishes, so the wait is covered by the
        // progress dialog instead of the spinner.
        upcomingswipelayout.setOnRefreshListener {

            upcomingswipelayout.isRefreshing = true
            Handler().postDelayed({
                upcomingList!!.clear()
                upcomingmeetingAdapter!!.notifyDataSetChanged()
                getUpcomingMeeting()
                upcomingswipelayout.isRefreshing = false

            }, 0.toLong())
        }
        // Only downward scrolls are checked. Example: 5 visible children, first visible position
        // 15 and 20 items gives 5 + 15 >= 20, so the end is reached. loading then goes false, and
        // this fires once until the next non-empty response.
        recycle_upcomingfragment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    var visibleItemCount = linearLayoutManager!!.getChildCount()
                    var totalItemCount = linearLayoutManager!!.getItemCount()
                    var pastVisibleItems = linearLayoutManager!!.findFirstVisibleItemPosition()

                    if (loading) {
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {

                            loading = false
                            Log.d("...", "Last Item Wow !")
                           upcomingmeetingAdapter!!.notifyDataSetChanged()
                            upcomingmeetingAdapter!!.notifyDataSetChanged()

                        }
                    }
                }
            }
        })

    }


    private fun initViews(rootView: View?) {
        // Must come before the next line, which dereferences the injected sharedPreferences.
        ClubApplication.getContext().component.inject(this)
        editor = sharedPreferences!!.edit()
        recycle_upcomingfragment = rootView!!.findViewById(R.id.recycle_upcomingfragment)
        noupcomingmeetingListTextview = rootView!!.findViewById(R.id.noupcomingmeetingListTextview)
        upcomingswipelayout=rootView.findViewById(R.id.swipe_upcomingmeeting)
        mDialog = ProgressDialog(getContext())
        // A transparent window background leaves only the indeterminate indicator visible.
        mDialog?.getWindow()!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        mDialog?.setIndeterminate(true)
        // The user cannot dismiss the dialog; only hideProgress in the callbacks closes it.
        mDialog?.setCancelable(false)
        // Created before the adapter below, so the adapter and the fragment share this list.
        upcomingList = ArrayList<MeetingListResponse.Results>()
        noupcomingmeetingListTextview=rootView.findViewById(R.id.noupcomingmeetingListTextview)
        upcomingmeetingAdapter = MeetingUpcomingAdapter(upcomingList,activity!!)
        val mLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager = LinearLayoutManager(activity);
        linearLayoutManager!!.setAutoMeasureEnabled(true);
        linearLayoutManager!!.setOrientation(RecyclerView.VERTICAL);
        recycle_upcomingfragment.setLayoutManager(linearLayoutManager)
        recycle_upcomingfragment.setItemAnimator(DefaultItemAnimator())
        recycle_upcomingfragment.setAdapter(upcomingmeetingAdapter)
        noupcomingmeetingListTextview!!.visibility=View.GONE
        // These are written on every view creation. apply updates the in-memory preferences at
        // once, so getUpcomingMeeting, which runs after initViews, already reads "Android", "1.0"
        // and the SDK level on the first request.
        editor?.putString("device_name", "Android")?.apply();

        editor?.putString("app_version", "1.0")?.apply();
        editor?.putInt("device_os", Build.VERSION.SDK_INT)?.apply();
    }

}
