package com.talvarex.RotaryMaduraiMetro.models;

/**
 * Single project reply. Only the Results block is read.
 */
public class ProjectDetailResponse{

	private Results Results;

	public Results getResults(){
		return Results;
	}

	/**
	 * The project; description is Base64 text and startDate starts with "yyyy-MM-dd".
	 */
	public static class Results{

		private String name;
		private String description;
		private String venue;
		private String image;
		private String startDate;

		public String getName(){
			return name;
		}

		public String getDescription(){
			return description;
		}

		public String getVenue(){
			return venue;
		}

		public String getImage(){
			return image;
		}

		public String getStartDate(){
			return startDate;
		}
	}
}
