package com.talvarex.RotaryMaduraiMetro.models;

/**
 * Reply type named by the notification screen, which reads the notification reply as raw JSON, so
 * nothing is mapped into this class.
 */
public class NotificationListResponse{
}
