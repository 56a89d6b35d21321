package com.android.kony.connectors;

import android.content.Context;
import android.content.res.Resources;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.videogo.openapi.EZGlobalSDK;

/**
 * A class KonyApplication acts as intermediate between java and javascript
 * 
 */
public class KonyApplication extends com.solvavo.android.KonyApplication 
{
	
	/**
	 * This is set only in onCreate, so it is null until the application object is created.
	 */
	private static KonyApplication 	objAppCtrl 				= null;
	private static Function	 		m_objCallback			= null;
	private static Function	 		m_objCallbackCamera		= null;
	private static Context 			mActivityAContext 		= null;
	
/**
 * method for getting Kony app controller	
 * @param ctxActivity
 * @return the application instance
 */
	public static KonyApplication getAppCtrl(Context ctxActivity)
	{
		// ctxActivity is ignored. This returns the instance stored by onCreate, or null before
		// that.
		return objAppCtrl;
	}
	
	/**
	 * stores the context of the current activity
	 * @param ctxActivityA
	 */
	public static void setContextForActivity(Context ctxActivityA)
	{
		mActivityAContext = ctxActivityA;
				
	}
	
	/**
	 * set call back for javascript
	 * @param objFunction
	 */
	public static void setKonyCallback(Function objFunction)
	{
		m_objCallback = objFunction;
	}
	
	public static void setKonyCameraCallback(Function objFunction)
	{
		m_objCallbackCamera = objFunction;
	}
	
	public static Context getContextForActivity()
	{
		return mActivityAContext;				
	}
	
	public static Function getKonyCameraCallback() 
	{
		return m_objCallbackCamera;
	}
	
	public static Function getKonyCallback() 
	{
		return m_objCallback;
	}

	/**
	 * In onCreate Getting kony app Instance 
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		objAppCtrl = this;		
	}

	/**
	 * 
	 * @return getting resources 
	 */
	public static Resources getAppResources()
	{
		// This throws NullPointerException if called before onCreate has run.
		return objAppCtrl.getResources();
	}
	
	/**
	 * 
	 * @return class info
	 */
	public static Class<? extends KonyApplication> GetClass() 
	{
		if(objAppCtrl != null)
		{
			return objAppCtrl.getClass();
		}
		else
		{
			// The generic cast is unchecked and erased, so it does not fail here even if the
			// context is another class.
			return (Class<? extends KonyApplication>) KonyMain.getAppContext().getClass();
		}
	}
	
	/**
	 * 
	 * @return OpenSDK instance
	 */
	public static EZGlobalSDK getOpenSDK() {
		return EZGlobalSDK.getInstance();
	}
}
