/*
 * Holds five strings: a push notification flag, a schedule flag, a schedule type, an active
 * schedule tstat and an email flag, all set once by the constructor.
 */
package com.android.sentinel.managers;

public class SetCamerAlertPN {

	String pushNotificationFlag;

	String scheduleFlag;

	String scheduleType;

	String activeScheduleTstat;
	
	String emailFlag;

	public SetCamerAlertPN(String pushNotificationFlag, String scheduleFlag,
			String scheduleType, String activeScheduleTstat,String emailFlag)
	{
		super();
		this.pushNotificationFlag = pushNotificationFlag;
		this.scheduleFlag = scheduleFlag;
		this.scheduleType = scheduleType;
		this.activeScheduleTstat = activeScheduleTstat;
		this.emailFlag = emailFlag;
	}
}
