/*
 * Holds process-wide ad slot settings parsed from the JSON parameter "adapterconfig". Top-level
 * banners, spots, pushs and splashs values become defaults. The first "datas" entry whose
 * comma-separated "channels" list includes the app's channel then overrides each key it sets to
 * non-null. Values live in static fields shared by the singleton, and getInstance reparses on
 * later calls until a non-empty parameter has been seen.
 */
package com.callevex.ads;

import android.content.Context;

import com.callevex.sdk.Configure;
import com.callevex.util.MyJsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig 
{
	static AdConfig instance;

	private static String bannerConfig = "";
	private static String spotConfig = "";
	private static String pushConfig = "";
	private static String splashConfig = "";

	

		
	/**
	 * Becomes true once a non-empty parameter string has been read, even if parsing it then fails.
	 */
	static boolean configLoaded = false;
	
	private AdConfig(Context context)
	{
		loadConfig(context);
	}
	
	public static AdConfig getInstance(Context context)
	{
		if(instance == null)
		{
			instance = new AdConfig(context);
		}
		else
		{
			if( configLoaded == false)
			{
				instance.loadConfig(context);
			}
		}
		return instance;
	}
	
	public String getSpots()
	{
		return spotConfig;
	}
	
	public String getBanners()
	{
		return bannerConfig;
	}
	
	public void loadConfig(Context context)
	{
		String adapterconfig = Configure.getConfigParams(context, "adapterconfig");
		
		configLoaded = !("".equals(adapterconfig));
		
		String channels = Configure.getChannel(context);
		JSONObject json;
		try {
			// An empty or malformed string throws JSONException here, caught below, so the fields
			// keep their earlier values.
			json = new JSONObject(adapterconfig);
			bannerConfig = MyJsonUtil.toVString(json, "banners");
			spotConfig = MyJsonUtil.toVString(json, "spots");
			pushConfig = MyJsonUtil.toVString(json, "pushs");
			splashConfig = MyJsonUtil.toVString(json, "splashs");
			
			JSONArray array = json.getJSONArray("datas");
			int size = array.length();
			for (int i = 0; i < size; i++) 
			{
				json = array.getJSONObject(i);
				String item = json.getString("channels");
				// Wrapping both sides in commas matches whole entries only: item "a,bc" with
				// channel "bc" gives ",a,bc," containing ",bc," at index 2, while channel "b"
				// finds nothing.
				int index = ("," + item + ",").indexOf("," + channels + ",");
				if (index != -1) 
				{
					if (!json.isNull("banners")) 
					{
						bannerConfig = MyJsonUtil.toVString(json, "banners");
					}
					if (!json.isNull("spots")) 
					{
						spotConfig = MyJsonUtil.toVString(json, "spots");
					}
					if (!json.isNull("pushs")) 
					{
						pushConfig = MyJsonUtil.toVString(json, "pushs");
					}
					if (!json.isNull("splashs")) 
					{
						splashConfig = MyJsonUtil.toVString(json, "splashs");
					}
					// Only the first matching entry applies.
					break;
				}
			}
			
			 
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	public String getSplashs() {
		return splashConfig;
	}
	
	
}
