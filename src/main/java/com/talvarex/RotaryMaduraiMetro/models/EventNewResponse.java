/*
 * Models a paged event list: a status string plus a Results page whose data list holds DataItem
 * events, each of which may carry a Vendor. The inner types have getters only, except
 * DataItem.setAcceptstatus. Apart from that setter and the public data list, nothing here writes
 * their private fields, so the values must be filled from outside, for example reflectively by a
 * JSON mapper. Any int field that nothing fills reads 0, and any reference field reads null.
 */
package com.talvarex.RotaryMaduraiMetro.models;

import java.util.List;

public class EventNewResponse{

	private String Status;
	private Results Results;

	public void setStatus(String Status){
		this.Status = Status;
	}

	public String getStatus(){
		return Status;
	}

	public void setResults(Results Results){
		this.Results = Results;
	}

	public Results getResults(){
		return Results;
	}

	/**
	 * Account details for the vendor attached to an event. The class is non-static, so creating
	 * one in code needs an enclosing instance, as in response.new Vendor(). Its stateId, cityId
	 * and countryId are ints, whereas DataItem holds the same kinds of ids as Strings.
	 */
	public class Vendor{
		private String expires;
		private String firstmame;
		private String address2;
		private String address1;
		private String mobile;
		private String createdAt;
		private String profileimage;
		private String lastname;
		private String password;
		private int categoryId;
		private String updatedAt;
		private String phone;
		private String companyname;
		private int id;
		private int stateId;
		private int cityId;
		private String activatedOn;
		private int countryId;
		private String email;
		private int planId;
		private int status;

		public String getExpires(){
			return expires;
		}

		public String getFirstmame(){
			return firstmame;
		}

		public String getAddress2(){
			return address2;
		}

		public String getAddress1(){
			return address1;
		}

		public String getMobile(){
			return mobile;
		}

		public String getCreatedAt(){
			return createdAt;
		}

		public String getProfileimage(){
			return profileimage;
		}

		public String getLastname(){
			return lastname;
		}

		public String getPassword(){
			return password;
		}

		public int getCategoryId(){
			return categoryId;
		}

		public String getUpdatedAt(){
			return updatedAt;
		}

		public String getPhone(){
			return phone;
		}

		public String getCompanyname(){
			return companyname;
		}

		public int getId(){
			return id;
		}

		public int getStateId(){
			return stateId;
		}

		public String getActivatedOn(){
			return activatedOn;
		}

		public int getCountryId(){
			return countryId;
		}

		public String getEmail(){
			return email;
		}

		public int getPlanId(){
			return planId;
		}

		public int getCityId(){
			return cityId;
		}

		public int getStatus(){
			return status;
		}
	}

	/**
	 * One event in the page. It holds vendorId as an int next to the nested vendor object, which
	 * stays null unless it is filled. Like Vendor, it needs an enclosing EventNewResponse to be
	 * constructed.
	 */
	public class DataItem{
		private String image;
		private String country;
		private String address2;
		private String city;
		private String venue;
		private String latitude;
		private String address1;
		private String description;
		private String createdAt;
		private int source;
		private String acceptstatus;
		private String updatedAt;
		private Vendor vendor;
		private String event_date;
		private String stateId;
		private String state;
		private int vendorId;
		private String name;
		private int id;
		private String countryId;
		private String cityId;
		private String longitude;
		private int status;

		public String getVenue(){
			return venue;
		}

		public String getImage(){
			return image;
		}

		public String getCountry(){
			return country;
		}

		public String getAddress2(){
			return address2;
		}

		public String getCity(){
			return city;
		}

		public String getAddress1(){
			return address1;
		}

		public String getLatitude(){
			return latitude;
		}

		public String getDescription(){
			return description;
		}

		public String getCreatedAt(){
			return createdAt;
		}

		public int getSource(){
			return source;
		}

		public String getAcceptstatus(){
			return acceptstatus;
		}

		public String getUpdatedAt(){
			return updatedAt;
		}

		public Vendor getVendor(){
			return vendor;
		}

		public String getEventDate(){
			return event_date;
		}

		public int getVendorId(){
			return vendorId;
		}

		public String getName(){
			return name;
		}

		public int getId(){
			return id;
		}

		public String getStateId(){
			return stateId;
		}

		public String getState(){
			return state;
		}

		public String getCountryId(){
			return countryId;
		}

		public String getCityId(){
			return cityId;
		}

		public String getLongitude(){
			return longitude;
		}

		public int getStatus(){
			return status;
		}
		/**
		 * Unlike a usual setter, it returns the value it just stored: setAcceptstatus("1") stores
		 * "1" and also returns "1", so a caller can use the result inline.
		 */
		public String setAcceptstatus(String acceptstatus){
			this.acceptstatus = acceptstatus;
			return acceptstatus;
		}
	}

	/**
	 * Page envelope around data. Next to the list it holds the ints currentPage, lastPage, from,
	 * to and total, and the Strings path, perPage and the previous and next page URLs, all
	 * read-only.
	 */
	public class Results{
		/**
		 * Public, unlike the other fields, so callers can read, replace or change the list
		 * directly. getData returns this same list.
		 */
		public List<DataItem> data;
		private int lastPage;
		private int total;
		private String path;
		/**
		 * A String while its neighbours are ints, so numeric use needs a parse, for example
		 * Integer.parseInt("10") gives 10.
		 */
		private String perPage;
		private int currentPage;
		private int to;
		private String prevPageUrl;
		private String nextPageUrl;
		private int from;

		public String getPath(){
			return path;
		}

		public String getPerPage(){
			return perPage;
		}

		public int getTotal(){
			return total;
		}

		public List<DataItem> getData(){
			return data;
		}

		public int getLastPage(){
			return lastPage;
		}

		public String getNextPageUrl(){
			return nextPageUrl;
		}

		public int getFrom(){
			return from;
		}

		public int getTo(){
			return to;
		}

		public String getPrevPageUrl(){
			return prevPageUrl;
		}

		public int getCurrentPage(){
			return currentPage;
		}
	}
}
