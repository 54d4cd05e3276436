package com.talvarex.RotaryMaduraiMetro.models;

import java.util.List;

/**
 * Project list and project search reply: Status and a Results block whose data list holds one
 * DataRes per project.
 */
public class ProjectResponse{

	private String Status;
	private Results Results;

	public String getStatus(){
		return Status;
	}

	public Results getResults(){
		return Results;
	}

	/**
	 * Holds the projects.
	 */
	public static class Results{

		private List<DataRes> data;

		public List<DataRes> getData(){
			return data;
		}
	}

	/**
	 * One project; description is Base64 text.
	 */
	public static class DataRes{

		private int id;
		private String name;
		private String description;
		private String image;
		private String venue;
		private String updatedAt;
		private String startDate;

		public int getId(){
			return id;
		}

		public String getName(){
			return name;
		}

		public String getDescription(){
			return description;
		}

		public String getImage(){
			return image;
		}

		public String getVenue(){
			return venue;
		}

		public String getUpdatedAt(){
			return updatedAt;
		}

		public String getStartDate(){
			return startDate;
		}
	}
}
