package com.talvarex.RotaryMaduraiMetro.models;

import java.util.List;

/**
 * Gallery reply: Status and a Results list with one GalleryResult per album.
 */
public class GalleryResponse{

	private String Status;
	private List<GalleryResult> Results;

	public String getStatus(){
		return Status;
	}

	public List<GalleryResult> getResults(){
		return Results;
	}

	/**
	 * One album with its images as attachments.
	 */
	public static class GalleryResult{

		private String name;
		private String description;
		private String updatedAt;
		private List<GalleryAttachment> attachment;

		public String getName(){
			return name;
		}

		public String getDescription(){
			return description;
		}

		public String getUpdatedAt(){
			return updatedAt;
		}

		public List<GalleryAttachment> getAttachment(){
			return attachment;
		}

		/**
		 * One image; filePath is the file name under the uploads folder.
		 */
		public static class GalleryAttachment{

			private String filePath;

			public String getFilePath(){
				return filePath;
			}
		}
	}
}
