package com.talvarex.RotaryMaduraiMetro.models;

import java.util.List;

/**
 * Chat contact list reply: Status and a Results list with one Result per member.
 */
public class ChatMessageModel{

	private String Status;
	private List<Result> Results;

	public String getStatus(){
		return Status;
	}

	public List<Result> getResults(){
		return Results;
	}

	/**
	 * One member. The id is an int, as ChatActivity reads it with getIntExtra; the photo
	 * file name comes under the key profile_image.
	 */
	public static class Result{

		private int id;
		private String firstname;
		private String profile_image;
		private String fcm;
		private MemberResponse.Position position;

		public int getId(){
			return id;
		}

		public String getFirstname(){
			return firstname;
		}

		public String getProfile_image(){
			return profile_image;
		}

		public String getFcm(){
			return fcm;
		}

		public MemberResponse.Position getPosition(){
			return position;
		}
	}
}
