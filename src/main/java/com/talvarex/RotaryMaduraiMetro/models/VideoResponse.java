package com.talvarex.RotaryMaduraiMetro.models;

import java.util.List;

/**
 * Video list reply: Status and a Results block whose data list holds one VideoDataItem per video.
 */
public class VideoResponse{

	private String Status;
	private VideoResults Results;

	public String getStatus(){
		return Status;
	}

	public VideoResults getResults(){
		return Results;
	}

	/**
	 * Holds the videos.
	 */
	public static class VideoResults{

		private List<VideoDataItem> data;

		public List<VideoDataItem> getData(){
			return data;
		}

		/**
		 * One video; url is the YouTube video id.
		 */
		public static class VideoDataItem{

			private String title;
			private String updatedAt;
			private String url;

			public String getTitle(){
				return title;
			}

			public String getUpdatedAt(){
				return updatedAt;
			}

			public String getUrl(){
				return url;
			}
		}
	}
}
