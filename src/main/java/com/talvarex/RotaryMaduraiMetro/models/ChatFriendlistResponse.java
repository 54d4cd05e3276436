package com.talvarex.RotaryMaduraiMetro.models;

import java.util.List;

/**
 * Member search reply as the chat contact list reads it: Status and a Results block whose data list
 * holds one DataItem per member.
 */
public class ChatFriendlistResponse{

	private String Status;
	private Results Results;

	public String getStatus(){
		return Status;
	}

	public Results getResults(){
		return Results;
	}

	/**
	 * Holds the matching members.
	 */
	public static class Results{

		private List<DataItem> data;

		public List<DataItem> getData(){
			return data;
		}
	}

	/**
	 * One member. The id is an int, as ChatActivity reads it with getIntExtra.
	 */
	public static class DataItem{

		private int id;
		private String firstname;
		private String profileImage;
		private String fcm;
		private MemberResponse.Position position;

		public int getId(){
			return id;
		}

		public String getFirstname(){
			return firstname;
		}

		public String getProfileImage(){
			return profileImage;
		}

		public String getFcm(){
			return fcm;
		}

		public MemberResponse.Position getPosition(){
			return position;
		}
	}
}
