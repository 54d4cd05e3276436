/*
 * Shows past meetings in a RecyclerView. onCreateViewHolder inflates one meeting_completed_item
 * row, MyViewHolder looks up its text views once, and onBindViewHolder fills the title,
 * description and a reformatted date from the list entry at that position. Rows are read-only. The
 * list is the adapter's only state and getItemCount follows its size, so a caller that changes the
 * list must notify the adapter itself.
 */
package com.talvarex.RotaryMaduraiMetro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvarex.RotaryMaduraiMetro.R
import com.talvarex.RotaryMaduraiMetro.models.MeetingListResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class MeetingCompletedAdapter (
    val context: Context?,
    var meetingCompletedListArrayList: ArrayList<MeetingListResponse.Results>
) : RecyclerView.Adapter<MeetingCompletedAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.meeting_completed_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return meetingCompletedListArrayList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        try {
            val meeting = meetingCompletedListArrayList[position]

            holder.tv_title.text = meeting.title
            holder.tv_meeting_description.text = meeting.description

            // The stored time is 24-hour, as the join check in MeetingUpcomingAdapter reads it.
            val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var date: Date? = null
            try {
                date = df.parse(meeting.event_date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Turns "yyyy-MM-dd HH:mm:ss" into day, short month, year and 12-hour time with AM/PM,
            // so a time of 18:30:00 shows as 06:30 PM. If parsing failed, date is still null,
            // format throws, and the outer catch takes over.
            val formattedDate = SimpleDateFormat("dd MMM yyyy hh:mm aa").format(date)
            holder.tv_meeting_date_time.text = (formattedDate)
        } catch (e: Exception) {
            e.printStackTrace()
            holder.tv_meeting_date_time.text = "No Time"
        }


    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_meeting_title)
        val tv_meeting_description: TextView = view.findViewById(R.id.tv_meeting_description)
        val tv_meeting_date_time: TextView = view.findViewById(R.id.tv_meeting_date_time)
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        val tv_subject: TextView = view.findViewById(R.id.tv_subject)

    }
}
