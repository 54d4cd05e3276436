package com.talvarex.RotaryMaduraiMetro.models;

import java.util.List;

/**
 * Audio list reply: Status and a Results block whose data list holds one MusicDataItem per track.
 */
public class MusicResponse{

	private String Status;
	private MusicResults Results;

	public String getStatus(){
		return Status;
	}

	public MusicResults getResults(){
		return Results;
	}

	/**
	 * Holds the tracks.
	 */
	public static class MusicResults{

		private List<MusicDataItem> data;

		public List<MusicDataItem> getData(){
			return data;
		}

		/**
		 * One track; url and image are absolute URLs.
		 */
		public static class MusicDataItem{

			private int id;
			private String title;
			private String url;
			private String image;
			private String updatedAt;
			private String posted_by;

			public int getId(){
				return id;
			}

			public String getTitle(){
				return title;
			}

			public String getUrl(){
				return url;
			}

			public String getImage(){
				return image;
			}

			public String getUpdatedAt(){
				return updatedAt;
			}

			public String getPosted_by(){
				return posted_by;
			}
		}
	}
}
