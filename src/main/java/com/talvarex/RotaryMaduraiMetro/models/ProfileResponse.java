package com.talvarex.RotaryMaduraiMetro.models;

/**
 * Login and profile reply: Status and a Results block with the member's profile and club.
 */
public class ProfileResponse{

	private String Status;
	private Results Results;

	public String getStatus(){
		return Status;
	}

	public Results getResults(){
		return Results;
	}

	/**
	 * The member. The profile fields match the profile edit form; dates are plain strings.
	 */
	public static class Results{

		private int id;
		private int vendorId;
		private String firstname;
		private String lastname;
		private String email;
		private String mobile;
		private String dob;
		private String gender;
		private String maritalStatus;
		private String spousename;
		private String weddingAnniversary;
		private String profileImage;
		private Vendor vendor;

		public int getId(){
			return id;
		}

		public int getVendorId(){
			return vendorId;
		}

		public String getFirstname(){
			return firstname;
		}

		public String getLastname(){
			return lastname;
		}

		public String getEmail(){
			return email;
		}

		public String getMobile(){
			return mobile;
		}

		public String getDob(){
			return dob;
		}

		public String getGender(){
			return gender;
		}

		public String getMaritalStatus(){
			return maritalStatus;
		}

		public String getSpousename(){
			return spousename;
		}

		public String getWeddingAnniversary(){
			return weddingAnniversary;
		}

		public String getProfileImage(){
			return profileImage;
		}

		public Vendor getVendor(){
			return vendor;
		}
	}

	/**
	 * The member's club.
	 */
	public static class Vendor{

		private String companyname;

		public String getCompanyname(){
			return companyname;
		}
	}
}
