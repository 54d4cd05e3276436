package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;

import com.talvarex.RotaryMaduraiMetro.models.NewsResponse;

import java.util.List;

/**
 * Shows today's news items as NewsMonthAdapter shows the month's: a today item has the fields of a
 * month item.
 */
public class NewsTodayAdapter extends NewsMonthAdapter {

    @SuppressWarnings("unchecked")
    public NewsTodayAdapter(Context context, List<NewsResponse.Results.TodayItem> newsList) {
        super(context, (List<NewsResponse.Results.MonthItem>) (List<?>) newsList);
    }
}
