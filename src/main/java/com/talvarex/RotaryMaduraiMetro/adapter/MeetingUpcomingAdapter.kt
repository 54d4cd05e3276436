/*
 * Lists upcoming meetings and lets a member join one by video. Rows are bound like the completed
 * list. The join button compares the device clock with the meeting's event_date: before that
 * moment a blocking notice appears. After it, the adapter reads saved user and device values from
 * SharedPreferences, asks ClubAPI for the meeting room and, on a "Success" status, opens that room
 * in Jitsi Meet. The injected fields and the single ProgressDialog are set up in
 * onCreateViewHolder, so binding and clicks depend on a holder having been created first.
 */
package com.talvarex.RotaryMaduraiMetro.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.talvarex.RotaryMaduraiMetro.R
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication
import com.talvarex.RotaryMaduraiMetro.models.MeetingListResponse
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault
import com.google.gson.Gson
import com.google.gson.JsonElement
import org.jitsi.meet.sdk.JitsiMeetActivity
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

/**
 * Holds the meeting list and a Context used for dialogs, toasts, strings and launching the
 * conference. This class only reads the list, by position.
 */
class MeetingUpcomingAdapter(
    var meetingUpcomingListArrayList: ArrayList<MeetingListResponse.Results>,
    var context: Context
    ) : RecyclerView.Adapter<MeetingUpcomingAdapter.MyViewHolder>() {

    /**
     * Filled through its setter by the component injection in onCreateViewHolder. It is null
     * before that, and every use dereferences it with !!.
     */
    @set:Inject
    var clubAPI: ClubAPI? = null

    @set:Inject
    var sharedPreferences: SharedPreferences? = null

    var editor: SharedPreferences.Editor? = null

    /**
     * One spinner for the whole adapter, rebuilt on every onCreateViewHolder. A join click shows
     * whichever instance is current, and the API callbacks dismiss that same field.
     */
    var mDialog: ProgressDialog? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.meeting_upcoming_item, parent, false)

        // Injection repeats for each new view holder, not once per adapter. It must run before
        // sharedPreferences.edit() below, which would otherwise throw on the null field.
        ClubApplication.getContext().component.inject(this)
        editor = sharedPreferences!!.edit()
        mDialog = ProgressDialog(context)
        // The transparent background, indeterminate mode and non-cancelable setting mean the user
        // cannot close the spinner while the URL request runs; only the callbacks close it.
        val window: Window = mDialog?.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog?.isIndeterminate=(true)
        mDialog?.setCancelable(false)

        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return meetingUpcomingListArrayList.size
    }

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val meeting = meetingUpcomingListArrayList[position]

        holder.tv_title.text = (meeting.title)
        holder.tv_meeting_description.text = (meeting.description)


        // Display only. The stored time is 24-hour, as the join check below reads it.
        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date? = null
        try {
            date = df.parse(meeting.event_date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val formattedDate = SimpleDateFormat("dd MMM yyyy hh:mm aa").format(date)
        holder.tv_meeting_date_time.text = (formattedDate)

        // A new listener replaces the old one each time a recycled holder is bound. The closure
        // therefore always captures the meeting for the current position.
        holder.btn_join.setOnClickListener(object :View.OnClickListener{

            @SuppressLint("SimpleDateFormat")
            override fun onClick(view: View) {

                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val currentDate = Date()
                val c: String = sdf.format(currentDate)
                println(c)


                var formattedDate1: Date? = sdf.parse(meeting.event_date)

                // Date.compareTo is positive only when now is strictly after the event time. For
                // an event at 18:00:00, a tap at 17:59:59 or at exactly 18:00:00.000 shows the
                // not-started notice, while a tap at 18:00:01 goes on to fetch the room. No upper
                // time bound is checked.
                if (currentDate.compareTo(formattedDate1) > 0) {
                    Log.e("true", ">$formattedDate1")
                    // Without a network, only the no_net toast shows and no request or spinner
                    // starts.
                    if (UtilsDefault.checknetwork(context)) {
                        // Missing keys fall back to empty strings. device_os is saved as an Int,
                        // defaults to 0 and is sent as text such as "0".
                        val userId: String? = sharedPreferences!!.getString("userid", "")
                        val vendorId: String? = sharedPreferences!!.getString("vendorid", "")

                        val appVersion: String? = sharedPreferences!!.getString("app_version", "")
                        val deviceId: String? = sharedPreferences!!.getString("device_id", "")
                        val deviceName: String? = sharedPreferences!!.getString("device_name", "")
                        val deviceOs: String? = sharedPreferences!!.getInt("device_os", 0).toString()

                        val meetingId: String = meeting.id.toString()

                        mDialog!!.show()
                        clubAPI!!.getMeetingURL(
                            userId, vendorId, meetingId, appVersion, deviceId,
                            deviceOs, deviceName, "API_KEY_PLACEHOLDER"
                        ).enqueue(
                            object : Callback<JsonElement> {
                                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                                    mDialog!!.dismiss()
                                    // A null body, as Retrofit returns for a non-2xx response,
                                    // gets the same try-again toast as a non-Success status or a
                                    // transport failure.
                                    if (response.body()!=null) {

                                        val gson = Gson()
                                        // Gson serialisation here only feeds the debug log. The
                                        // status check parses the body's own toString() with
                                        // org.json.
                                        val json: String = gson.toJson(response.body())
                                        Log.d("resdata", "onResponse: $json")

                                        val jsonObject = JSONObject(response.body().toString())

                                        // The match is case-sensitive, so "success" takes the
                                        // try-again branch. Results is read as a string and passed
                                        // unchanged as the Jitsi room.
                                        if (jsonObject.getString("Status")
                                                .equals("Success")
                                        ) {
                                            val meetingurl = jsonObject.getString("Results")

                                            Log.e("meetingurl", ">$meetingurl")
                                            val options = JitsiMeetConferenceOptions.Builder()
                                                .setRoom(meetingurl)
                                                .build()
                                            // Launch the new activity with the given options. The launch() method takes care
                                            // of creating the required Intent and passing the options.
                                            JitsiMeetActivity.launch(context, options)


                                        } else {
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.try_again),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }

                                    } else {
                                        Toast.makeText(context, context.getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                                    }

                                }

                                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                                    mDialog!!.dismiss()
                                    Toast.makeText(context,context.getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                                }
                            })
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_net), Toast.LENGTH_SHORT).show()
                    }
                }
                else {
                    Log.e("false", ">$formattedDate1")
                    timeAlert()

                }

            }

        })

    }

    /**
     * Removes every case-sensitive occurrence of remove from word, so removeWords("Meeting Room",
     * "Room") gives "Meeting ". A null remove makes !! throw.
     */
    fun removeWords(word: String, remove: String?): String? {
        return word.replace(remove!!, "", false)
    }

    /**
     * Reuses the dialog_logout layout as a one-button notice. The cancel button is hidden, back
     * and outside touches cannot close it, and only the yes button dismisses it.
     */
    internal fun timeAlert() {
        // custom dialog
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_logout)


        val tvDesc: TextView = dialog.findViewById(R.id.tv_desc)
        val btnCancel: Button = dialog.findViewById(R.id.btn_cancel)
        btnCancel.visibility = View.GONE
        val btnYes: Button = dialog.findViewById(R.id.btn_yes)

        tvDesc.text = context.getString(R.string.meeting_not_start)

        dialog.show()

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnYes.setOnClickListener {
            dialog.dismiss()

        }

    }

    /**
     * btn_join is looked up as a TextView, which is enough because only its click listener is
     * used.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_meeting_title)
        val tv_meeting_description: TextView = view.findViewById(R.id.tv_meeting_description)
        val tv_meeting_date_time: TextView = view.findViewById(R.id.tv_meeting_date_time)
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        val tv_subject: TextView = view.findViewById(R.id.tv_subject)
        val btn_join: TextView = view.findViewById(R.id.btn_join)

    }
}
