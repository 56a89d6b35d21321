/*
 * Holds one notification record: message and type strings, the integers code, object_id and
 * epoch_time, and enable and active kept as strings.
 */
package com.android.sentinel.managers;

public class Notification {
	
	String  message;
	String  type;
	int  code;
	int  object_id;
	int  epoch_time;
	String  enable;
	String  active;
	
	public Notification(String message, String type, int code, int object_id,
			int epoch_time, String enable, String active) {
		
		this.message = message;
		this.type = type;
		this.code = code;
		this.object_id = object_id;
		this.epoch_time = epoch_time;
		this.enable = enable;
		this.active = active;}

}
