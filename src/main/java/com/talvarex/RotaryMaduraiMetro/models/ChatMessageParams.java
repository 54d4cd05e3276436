package com.talvarex.RotaryMaduraiMetro.models;

/**
 * Plain chat bean. As a users entry it holds name, photo URL, FCM token and id; as a chat message
 * or recent-chat entry it holds the receiver's photo, the receiver's name, the text and the read
 * status, with the sender's id and name, the receiver's id and the time sent (in a recent-chat
 * entry the receiver fields and the FCM token describe the other member of the conversation).
 */
public class ChatMessageParams{

	private String name;
	private String imageUrl;
	private String fcmToken;
	private String id;
	private String receiverPhotoUrl;
	private String toName;
	private String text;
	private int readStatus;
	private int senderId;
	private int receiverId;
	private String fromName;
	private long time;

	public ChatMessageParams(){
	}

	public ChatMessageParams(String name, String imageUrl, String fcmToken, String id){
		this.name = name;
		this.imageUrl = imageUrl;
		this.fcmToken = fcmToken;
		this.id = id;
	}

	public String getFcmToken(){
		return fcmToken;
	}

	public String getReceiverPhotoUrl(){
		return receiverPhotoUrl;
	}

	public String getToName(){
		return toName;
	}

	public String getText(){
		return text;
	}

	public int getReadStatus(){
		return readStatus;
	}

	public void setFcmToken(String fcmToken){
		this.fcmToken = fcmToken;
	}

	public void setReceiverPhotoUrl(String receiverPhotoUrl){
		this.receiverPhotoUrl = receiverPhotoUrl;
	}

	public void setToName(String toName){
		this.toName = toName;
	}

	public void setText(String text){
		this.text = text;
	}

	public void setReadStatus(int readStatus){
		this.readStatus = readStatus;
	}

	public int getSenderId(){
		return senderId;
	}

	public void setSenderId(int senderId){
		this.senderId = senderId;
	}

	public int getReceiverId(){
		return receiverId;
	}

	public void setReceiverId(int receiverId){
		this.receiverId = receiverId;
	}

	public String getFromName(){
		return fromName;
	}

	public void setFromName(String fromName){
		this.fromName = fromName;
	}

	public long getTime(){
		return time;
	}

	public void setTime(long time){
		this.time = time;
	}
}
