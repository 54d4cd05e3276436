package com.talvarex.RotaryMaduraiMetro.models;

/**
 * About-us reply: Status and a Results block with the club's name and its about text.
 */
public class AboutUsResponse{

	private String Status;
	private Results Results;

	public String getStatus(){
		return Status;
	}

	public Results getResults(){
		return Results;
	}

	/**
	 * The club name and the about text.
	 */
	public static class Results{

		private String companyname;
		private String description;

		public String getCompanyname(){
			return companyname;
		}

		public String getDescription(){
			return description;
		}
	}
}
