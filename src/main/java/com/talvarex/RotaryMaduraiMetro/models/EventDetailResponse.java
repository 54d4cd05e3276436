package com.talvarex.RotaryMaduraiMetro.models;

/**
 * Single event reply. Only the Results block is read.
 */
public class EventDetailResponse{

	private Results Results;

	public Results getResults(){
		return Results;
	}

	/**
	 * The event. description is Base64 text; event_date is "yyyy-MM-dd HH:mm:ss", under the
	 * same key as in the event list; acceptStatus is "1" once the user has accepted.
	 */
	public static class Results{

		private String name;
		private String description;
		private String event_date;
		private String venue;
		private String image;
		private int source;
		private String latitude;
		private String longitude;
		private String acceptStatus;

		public String getName(){
			return name;
		}

		public String getDescription(){
			return description;
		}

		public String getEventDate(){
			return event_date;
		}

		public String getVenue(){
			return venue;
		}

		public String getImage(){
			return image;
		}

		public int getsource(){
			return source;
		}

		public String getLatitude(){
			return latitude;
		}

		public String getLongitude(){
			return longitude;
		}

		public String getAcceptStatus(){
			return acceptStatus;
		}
	}
}
