package com.talvarex.RotaryMaduraiMetro.models;

import java.util.List;

/**
 * Member list and member search reply: Status and a Results block whose data list holds one
 * memberData per member.
 */
public class MemberResponse{

	private String Status;
	private Results Results;

	public String getStatus(){
		return Status;
	}

	public Results getResults(){
		return Results;
	}

	/**
	 * Holds the members.
	 */
	public static class Results{

		private List<memberData> data;

		public List<memberData> getData(){
			return data;
		}
	}

	/**
	 * One member. The id is an int, as ChatActivity reads it with getIntExtra.
	 */
	public static class memberData{

		private int id;
		private String firstname;
		private String mobile;
		private String profileImage;
		private String email;
		private String dob;
		private String address1;
		private String fcm;
		private Position position;
		private Classification classification;
		private City city;

		public int getId(){
			return id;
		}

		public String getFirstname(){
			return firstname;
		}

		public String getMobile(){
			return mobile;
		}

		public String getProfileImage(){
			return profileImage;
		}

		public String getEmail(){
			return email;
		}

		public String getDob(){
			return dob;
		}

		public String getAddress1(){
			return address1;
		}

		public String getFcm(){
			return fcm;
		}

		public Position getPosition(){
			return position;
		}

		public Classification getClassification(){
			return classification;
		}

		public City getCity(){
			return city;
		}
	}

	/**
	 * The member's club position reference; only its name is shown.
	 */
	public static class Position{

		private String name;

		public String getName(){
			return name;
		}
	}

	/**
	 * The member's classification reference; only its name is shown.
	 */
	public static class Classification{

		private String name;

		public String getName(){
			return name;
		}
	}

	/**
	 * The member's city reference; only its name is shown.
	 */
	public static class City{

		private String name;

		public String getName(){
			return name;
		}
	}
}
