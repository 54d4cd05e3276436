/*
 * Shows the completed meetings returned by ClubAPI in a vertical RecyclerView, with
 * pull-to-refresh and a scroll listener that watches for the end of the list. onCreateView calls
 * initViews to inject dependencies and build the adapter over cmpList, then performAction to
 * attach the listeners, then getMeetingCompleted to send the request. The request callback appends
 * results to cmpList and notifies the adapter. It also sets the loading flag, which the scroll
 * listener checks. The service flag is false while a request is in flight.
 */
package com.talvarex.RotaryMaduraiMetro.fragment

import android.app.ProgressDialog
import android.content.SharedPreferences
import android.graphics.Color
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
import com.talvarex.RotaryMaduraiMetro.adapter.MeetingCompletedAdapter
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication
import com.talvarex.RotaryMaduraiMetro.models.MeetingListResponse
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault
import com.google.gson.Gson

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MeetingCompletedFragment : BaseFragment() {
    lateinit var recycleCompleted: RecyclerView;
    lateinit var nomeetingcompletedListTextview: TextView;
    lateinit var meetinghistroyswipelayout: SwipeRefreshLayout;
    /**
     * This list is handed to the adapter in initViews; onResponse appends to it and refresh clears
     * it, and each change is followed by notifyDataSetChanged.
     */
    var cmpList:ArrayList<MeetingListResponse.Results> = ArrayList()
    private var meetingCompletedAdapter: MeetingCompletedAdapter? = null;
    internal var meetingCompletedListArrayList:ArrayList<MeetingListResponse> = ArrayList()
    var meetingCompletedListResponsearray:ArrayList<MeetingListResponse>?=null;

    /**
     * Set by the injection call at the start of initViews and null until then, so no preference
     * read may come before initViews.
     */
    @set:Inject
    public var sharedPreferences: SharedPreferences? = null

    var mDialog: ProgressDialog? = null
    var isLoading = false
    var isLastPage = false
    var lastEnd = false
    var currentPage = 0

    var editor: SharedPreferences.Editor? = null

    @set:Inject
    public var clubAPI: ClubAPI? = null

    lateinit var linearLayoutManager: LinearLayoutManager
    private var isStarted: Boolean? = false
    private var isVisible: Boolean? = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_meeting_completed, container, false)
        // initViews must run first because performAction uses the lateinit views and the adapter
        // that it creates.
        initViews(view)
        performAction(view)
        // Runs on every view creation, so each new view starts a fresh request.
        getMeetingCompleted()
        return view
    }

    private fun performAction(view: View) {

        meetinghistroyswipelayout.setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    meetinghistroyswipelayout.isRefreshing = true
                    // The delay of 0 defers the reload to a later main-thread message. The spinner
                    // is then cleared as soon as the request is queued, not when the answer
                    // arrives.
                    Handler().postDelayed(Runnable {
                        // cmpList must be emptied first, because onResponse appends the results
                        // to it.
                        meetingCompletedListArrayList.clear()
                        cmpList.clear()
                        // Notifying here redraws the emptied list before new results are appended.
                        meetingCompletedAdapter!!.notifyDataSetChanged()
                        getMeetingCompleted()
                        meetinghistroyswipelayout.isRefreshing = false
                    }, 0)

                }

            }
        )
        recycleCompleted.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(meetingCompletedrecyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward scrolls and layout passes with dy of 0 are ignored.
                if (dy > 0) //check for scroll down
                {
                    val visibleItemCount =
                        linearLayoutManager.getChildCount() //visible item count is count of items currently seen
                    val totalItemCount =
                        linearLayoutManager.getItemCount() // count of items in recycler view
                    val pastVisiblesItems =
                        linearLayoutManager.findFirstVisibleItemPosition() //count of items off the screen
                    println("visibleItemCount ==> $visibleItemCount totalItemCount ==> $totalItemCount pastVisiblesItems ==> $pastVisiblesItems")
                    // loading is true only after a successful non-empty response, and it is
                    // cleared here, after an empty response and on failure. So this block fires
                    // once per loaded batch.
                    if (loading) {
                        // For example, with 3 visible rows, first visible position 2 and 5 items,
                        // 3 + 2 = 5 >= 5, so the last item has been reached.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            loading = false;
                            Log.d("...", "Last Item Wow !")
                            // Moves offset forward by one batch, for example from 0 to 5 with
                            // limit 5.
                            offset = offset + limit
                            meetingCompletedAdapter!!.notifyDataSetChanged()
                            meetingCompletedAdapter!!.notifyDataSetChanged()
                        }
                    }

                }
            }
        })
    }


    private fun initViews(view: View) {
        // Fills sharedPreferences and clubAPI; the !! on the next line throws if injection left
        // sharedPreferences null.
        ClubApplication.getContext().getComponent().inject(this)
        editor=sharedPreferences!!.edit()
        recycleCompleted=view.findViewById(R.id.completed_recycle);
        nomeetingcompletedListTextview=view.findViewById(R.id.nomeetingcompletedListTextview);
        meetingCompletedListResponsearray=ArrayList()
        // The adapter is built over cmpList, which starts empty, so the list shows nothing until
        // onResponse adds rows.
        meetingCompletedAdapter = MeetingCompletedAdapter(context, cmpList);
        linearLayoutManager= LinearLayoutManager(activity);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.orientation= LinearLayoutManager.VERTICAL
        recycleCompleted.setLayoutManager(linearLayoutManager);
        recycleCompleted.setItemAnimator(DefaultItemAnimator());
        recycleCompleted.setAdapter(meetingCompletedAdapter)
        meetinghistroyswipelayout = view.findViewById(R.id.swipe_completedmeeting);
        // The dialog is indeterminate, has a transparent window background and cannot be dismissed
        // with back; only the request callbacks dismiss it.
        mDialog = ProgressDialog(context)
        mDialog?.getWindow()!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        mDialog?.setIndeterminate(true);
        mDialog?.setCancelable(false)
        // These device values are read back by getMeetingCompleted. apply updates the in-memory
        // preferences at once, so the reads in the request that follows see them.
        editor?.putString("device_name", "Android")?.apply()
        editor?.putString("app_version", "1.0")?.apply()
        editor?.putInt("device_os", Build.VERSION.SDK_INT)?.apply()
    }

    private var loading = true
    internal var limit = 5
    internal var offset = 0
    /**
     * Set false when a request starts and back to true in both callbacks, so it reads false only
     * while a call is pending.
     */
    internal var service = true

    fun getMeetingCompleted() {
        // Without a network only a toast is shown, and the list, loading and service stay as they
        // were.
        if (UtilsDefault.checknetwork(activity)) {
            service = false
            showProgress()
            // Missing keys fall back to an empty string; a missing device_os becomes the string
            // "0".
            var userid: String? = sharedPreferences!!.getString("userid", "")
            val vendorid = sharedPreferences!!.getString("vendorid", "")
            val status: String = "completed"
            val app_version = sharedPreferences!!.getString("app_version", "")
            val device_id = sharedPreferences!!.getString("device_id", "")
            val device_os = sharedPreferences!!.getInt("device_os", 0).toString()
            val device_name = sharedPreferences!!.getString("device_name", "")
            val owner_id = "OWNER_ID_PLACEHOLDER"
            // enqueue runs the call in the background, and Retrofit on Android delivers the
            // callback on the main thread.
            clubAPI!!.getMeetingList(
                userid,
                vendorid,
                status,
                app_version,
                device_id,
                device_os,
                device_name,
                owner_id
            )
                .enqueue(object : Callback<MeetingListResponse?> {
                    override fun onResponse(
                        call: Call<MeetingListResponse?>,
                        response: Response<MeetingListResponse?>
                    ) {
                        // The dialog is dismissed before the isAdded check, so it closes even if
                        // the fragment has been detached.
                        hideProgress()
                        mDialog!!.dismiss()
                        service = true
                        // Once the fragment is detached, getString and context would fail, so no
                        // UI update is attempted.
                        if (!isAdded) return
                        if (response.body() != null) {
                            val meetingResponse = response.body()!!
                            Log.d("resdata", "onResponse: " + Gson().toJson(response.body()))
                            // The comparison is exact and case-sensitive; any other status goes to
                            // the message branch.
                            if (meetingResponse.status == "Success") {
                                // A Success response whose results field is null throws here.
                                if(meetingResponse.results!!.isEmpty()){
                                    nomeetingcompletedListTextview.setVisibility(View.VISIBLE)
                                    recycleCompleted.setVisibility(View.GONE)
                                    // Clearing loading keeps the scroll listener inactive after an
                                    // empty result.
                                    loading=false
                                }
                                else{
                                    nomeetingcompletedListTextview.setVisibility(View.GONE)
                                    recycleCompleted.setVisibility(View.VISIBLE)
                                    // Rows are appended after any already shown, which is why
                                    // refresh empties the list first.
                                    for (index in meetingResponse.results!!.indices){
                                        cmpList.add(meetingResponse.results!!.get(index))
                                    }
                                    meetingCompletedAdapter!!.notifyDataSetChanged()
                                    loading=true
                                }
                            } else {
                                // A null message reaches the toast as the text "null", because
                                // toString on a null value gives that string.
                                nomeetingcompletedListTextview.setVisibility(View.VISIBLE)
                                recycleCompleted.setVisibility(View.GONE)
                                Toast.makeText(
                                    context,
                                    "" + meetingResponse.message.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // Retrofit gives a null body for non-2xx responses, so server errors
                            // end up here.
                            Toast.makeText(
                                context,
                                "" + getString(R.string.try_again),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onFailure(call: Call<MeetingListResponse?>, t: Throwable) {
                        service = true
                        mDialog!!.dismiss()
                        hideProgress()
                        if (!isAdded) return
                        Toast.makeText(
                            context,
                            "" + getString(R.string.try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Clearing loading after a failed request keeps the scroll listener from
                        // firing until a later response succeeds.
                        loading=false
                    }
                })
        } else {
            Toast.makeText(activity, getString(R.string.no_net), Toast.LENGTH_SHORT).show()
        }
    }
}
