package com.talvarex.RotaryMaduraiMetro.models;

/**
 * One slide or notification row built from a trending or notification entry. The screens fill it
 * through the setters from the raw JSON, so it is never mapped from a reply directly.
 */
public class BannerObjects{

	private String id;
	private String image;
	private String type;
	private String title;
	private String content;
	private String date;
	private String location;
	private String status;
	private String latitude;
	private String longitude;

	public String getId(){
		return id;
	}

	public String getImage(){
		return image;
	}

	public String getType(){
		return type;
	}

	public String getTitle(){
		return title;
	}

	public String getContent(){
		return content;
	}

	public String getDate(){
		return date;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setImage(String image){
		this.image = image;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public void setContent(String content){
		this.content = content;
	}

	public void setDate(String date){
		this.date = date;
	}

	public void setLocation(String location){
		this.location = location;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setLatitude(String latitude){
		this.latitude = latitude;
	}

	public void setLongitude(String longitude){
		this.longitude = longitude;
	}
}
