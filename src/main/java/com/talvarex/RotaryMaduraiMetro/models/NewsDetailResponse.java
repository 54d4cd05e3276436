package com.talvarex.RotaryMaduraiMetro.models;

/**
 * Single news reply. Only the Results block is read.
 */
public class NewsDetailResponse{

	private Results Results;

	public Results getResults(){
		return Results;
	}

	/**
	 * The news item; content is Base64 text.
	 */
	public static class Results{

		private String title;
		private String content;
		private String date;
		private String image;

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
