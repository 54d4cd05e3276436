package com.talvarex.RotaryMaduraiMetro.models;

import java.util.List;

/**
 * Meeting list reply: Status, a Message shown when it is not a success, and a Results list.
 */
public class MeetingListResponse{

	private String Status;
	private String Message;
	private List<Results> Results;

	public String getStatus(){
		return Status;
	}

	public String getMessage(){
		return Message;
	}

	public List<Results> getResults(){
		return Results;
	}

	/**
	 * One meeting; event_date is "yyyy-MM-dd HH:mm:ss".
	 */
	public static class Results{

		private int id;
		private String title;
		private String description;
		private String event_date;

		public int getId(){
			return id;
		}

		public String getTitle(){
			return title;
		}

		public String getDescription(){
			return description;
		}

		public String getEvent_date(){
			return event_date;
		}
	}
}
