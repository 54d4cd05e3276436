package com.talvarex.RotaryMaduraiMetro.models;

import java.util.List;

/**
 * Nearby members reply: Status and a Results list with one ResultsItem per member, nearest first.
 */
public class ConnectResponse{

	private String Status;
	private List<ResultsItem> Results;

	public String getStatus(){
		return Status;
	}

	public List<ResultsItem> getResults(){
		return Results;
	}

	/**
	 * One member. positionHeld is the position as plain text. The id is an int, as
	 * ChatActivity reads it with getIntExtra.
	 */
	public static class ResultsItem{

		private int id;
		private String firstname;
		private String positionHeld;
		private String address1;
		private String profileImage;
		private String mobile;
		private String fcm;
		private String email;

		public int getId(){
			return id;
		}

		public String getFirstname(){
			return firstname;
		}

		public String getPositionHeld(){
			return positionHeld;
		}

		public String getAddress1(){
			return address1;
		}

		public String getProfileImage(){
			return profileImage;
		}

		public String getMobile(){
			return mobile;
		}

		public String getFcm(){
			return fcm;
		}

		public String getEmail(){
			return email;
		}
	}
}
