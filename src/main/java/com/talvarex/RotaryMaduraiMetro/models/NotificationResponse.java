package com.talvarex.RotaryMaduraiMetro.models;

/**
 * Notification reply types named by the notification screen, which reads the reply as raw JSON.
 */
public class NotificationResponse{

	/**
	 * One notification entry; nothing is mapped into it.
	 */
	public static class NotificationResults{
	}
}
