package com.talvarex.RotaryMaduraiMetro.models;

import java.io.Serializable;
import java.util.List;

/**
 * News reply: Status and a Results block with the trending, today's and this month's lists.
 */
public class NewsResponse{

	private String Status;
	private Results Results;

	public String getStatus(){
		return Status;
	}

	public Results getResults(){
		return Results;
	}

	/**
	 * The three news lists.
	 */
	public static class Results{

		private List<TrendingItem> trending;
		private List<TodayItem> today;
		private List<MonthItem> month;

		public List<TrendingItem> getTrending(){
			return trending;
		}

		public List<TodayItem> getToday(){
			return today;
		}

		public List<MonthItem> getMonth(){
			return month;
		}

		/**
		 * One trending news item, with the fields of a month item.
		 */
		public static class TrendingItem extends MonthItem{
		}

		/**
		 * One news item of today, with the fields of a month item.
		 */
		public static class TodayItem extends MonthItem{
		}

		/**
		 * One news item of this month; content is Base64 text.
		 */
		public static class MonthItem implements Serializable{

			private int id;
			private String title;
			private String content;
			private String date;
			private String image;

			public int getId(){
				return id;
			}

			public String getTitle(){
				return title;
			}

			public String getContent(){
				return content;
			}

			public String getDate(){
				return date;
			}

			public String getImage(){
				return image;
			}
		}
	}
}
