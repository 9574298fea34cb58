/*
 * Posts status-bar notifications for push ads and file installs and schedules the repeating alarm
 * that triggers pushes. showNextPush cycles through Configure's push ad list with an index kept in
 * Prefs. Entries lacking an icon or package get a generic notification opening MoreActivity.
 * Installed packages get one that launches the app, and others get one that opens a market listing
 * through the component MySDK returns. Custom views share the base_notify layout and take their
 * icon from a cached file under the cache directory's "large" folder, else a bundled drawable.
 * Notifications posted with the static notifyId counter each get a new id, while market and launch
 * notifications share one fixed id.
 */
package com.callevex.ads;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.RemoteViews;

import com.callevex.mylist.MoreActivity;
import com.callevex.mylist.PlayReceiver;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.ImageCache;
import com.callevex.util.Logger;
import com.callevex.util.Prefs;
import com.callevex.util.Utils;
import com.callevex.entry.AdEntry;
import com.callevex.entry.PushRule;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PushNotifier 
{
	final long timeoutMillis = 20000;
	/**
	 * getInstance creates this lazily on first call, without synchronization.
	 */
	private static PushNotifier instance=null;

	/**
	 * Shared counter used as both notification id and PendingIntent request code; it advances
	 * after each post, so earlier notifications and their intents are not replaced.
	 */
	static int notifyId=1000;
	private PushNotifier()
	{
	}
	
	public static PushNotifier getInstance()
	{
		if(instance == null)
		{
			instance = new PushNotifier();
		}
		return instance;
	}
	
	/**
	 * selfdefined decides whether the whole entry is attached to the tap intent.
	 */
	private void showPushNotification(Context context,AdEntry bm,boolean selfdefined)
	{
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		Logger.log("", ">>>>>>>>>>>>>>>>>>getPushAd bpm.url:"+bm.url);
		// Marks this ad's URL in Prefs with value 1 each time it is shown.
		Prefs.putInt(context, bm.url, 1);
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		if (bm.iconUrl== null||bm.iconUrl.equals("") )
		{
			notification.icon = Utils.getDrawableId(context, "base_icon_push");
			
		}
		else
		{
			// With an icon URL, the small status-bar icon is one of the four iconNames drawables
			// picked at random, and the chosen resource id is stored in Prefs under that URL.
			int index=MySDK.random(iconNames.length);
			Prefs.putInt(context, bm.iconUrl, Utils.getDrawableId(context, iconNames[index]));
			notification.icon =Utils.getDrawableId(context, iconNames[index]);
		}
		notification.defaults = Notification.DEFAULT_SOUND;
		Intent intent = new Intent(context, MoreActivity.class);
		 // The URL extra is added only when the package name is null or under 5 characters; the
		 // package name extra is always set, possibly to null.
		 if(bm.packageName == null || bm.packageName.length() < 5)
		 {
			 intent.putExtra("pushUrl",bm.url);
		 }
		intent.putExtra("pkgName", bm.packageName);
		if(selfdefined&&bm!= null)
		intent.putExtra("pushContent",bm);
		
		// Request code notifyId equals the id passed to notify below, so under FLAG_UPDATE_CURRENT
		// each notification keeps its own PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.tickerText =bm.message;
		 RemoteViews contentView = new RemoteViews(context.getPackageName(),   
	                Utils.getLayoutId(context, "base_notify")); //自定义显示的view内容  
		 if(bm.iconUrl == null || "".equals(bm.iconUrl))
		 {
			 contentView.setImageViewResource(Utils.getfindId(context, "id_iv_icon"), Utils.getDrawableId(context, "base_icon_mms")); 
		 }
		 else
		 {
			 final String path = context.getCacheDir()+"/large/"+ bm.iconUrl.substring(bm.iconUrl.lastIndexOf("/")+1,bm.iconUrl.length()); 
			 
			 File f = new File(path);
			 // If the file is not cached yet, the bundled droid drawable is shown instead.
			 if(f.exists())
				 contentView.setImageViewBitmap(Utils.getfindId(context, "id_iv_icon"), ImageCache.getInstance(context).getBitmap(path)); 
			 else
				 contentView.setImageViewBitmap(Utils.getfindId(context, "id_iv_icon"), BitmapFactory.decodeResource(
			                context.getResources(),Utils.getDrawableId(context, "base_icon_droid"))); 
		 }
		  
		  contentView.setTextViewText(Utils.getfindId(context, "id_tv_title"), bm.title);    
		  contentView.setTextViewText(Utils.getfindId(context, "id_tv_msg"), bm.message);    
		 notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		// Posts with the current counter value, then advances it.
		notificationManager.notify(notifyId++, notification);
	}
	
	String[] iconNames={"base_icon_heart","base_icon_droid","base_icon_mms","base_icon_shared"};
	/**
	 * 顺序显示一条通知
	 * @param context
	 */
	
	public void showNextPush(Context context)
	{
		List<AdEntry> list=Configure.getPushAds(context);
		if(list!= null&&list.size()>0)
		{
		// The stored index only grows; the modulo maps it into the list, e.g. index 7 with 3 ads
		// picks entry 1.
		int index=Prefs.getInt(context, "push_index");
		AdEntry last=list.get(index%list.size());
		Logger.log("", ">>>>>>>>>>>>>>>>>packageName:"+last.packageName+"  index:"+index);
		// Entries with an empty icon URL or a missing package name get the generic notification,
		// without the entry attached.
		if("".equals(last.iconUrl)|| "".equals(last.packageName)|| last.packageName==null)
		{
			// The index is saved before showing, so the next call moves on even if this entry
			// fails or is skipped.
			index++;
			Prefs.putInt(context, "push_index", index);
			 showPushNotification(context, last,false);	
		}
		else
		{
			index++;
			Prefs.putInt(context, "push_index", index);
			// Installed apps get a notification that launches them; a package with no launch
			// intent gets nothing.
			if(Utils.isInstalled(context, last.packageName))
			{
				try 
				{
					PackageManager pm = context.getPackageManager();
					Intent intent = pm.getLaunchIntentForPackage(last.packageName);
					if (intent != null) 
					{
						showIntentNotification(context,last,intent); 
					}
					
				}
				catch(Exception ex)
				{
					Logger.logError("", "pushAppPlay  bpm:"+last, ex);
				}
				 
			}
			
			else
			{
				try 
				{
					
					// Packages not installed get a store-page notification through the component
					// from getCpName; if it is null nothing is shown.
					ComponentName cpName =MySDK.getSDK().getCpName(context);
                    if (cpName != null)
                    {
                    	showMarketNotification(context,last,cpName);
                    } 
                  
				}
				catch(Exception ex)
				{
					Logger.logError("", "pushAppPlay  bpm:"+last, ex);
				}		

			}			
		
		}
		}
		
	}	
	
	/**
	 * Notification whose tap opens the market "details" page for the package in the given
	 * component.
	 */
	public void showMarketNotification(Context context,AdEntry last,ComponentName cpName)
	{
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = Utils.getDrawableId(context, "base_icon_droid");
		
		notification.defaults = Notification.DEFAULT_LIGHTS;
		Logger.log("", ">>>>>>>>>>pushAppPlay>>>>>>>>>>>bm.packageName:"+last.packageName);
		 Intent goToMarket =new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+last.packageName));
		
	     goToMarket.setComponent(cpName);
         goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         final String path = context.getCacheDir()+"/large/"+ last.iconUrl.substring(last.iconUrl.lastIndexOf("/")+1,last.iconUrl.length()); 
		// Request code and notification id are both the app_name string resource id, so each
		// market or launch notification replaces the previous one of either kind.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				Utils.getStringId(context, "app_name"), goToMarket, PendingIntent.FLAG_UPDATE_CURRENT);
		
		 RemoteViews contentView = new RemoteViews(context.getPackageName(),   
	                Utils.getLayoutId(context, "base_notify")); //自定义显示的view内容  
		
		 File f = new File(path);
		 if(f.exists())
			 contentView.setImageViewBitmap(Utils.getfindId(context, "id_iv_icon"), ImageCache.getInstance(context).getBitmap(path)); 
		 else
			 contentView.setImageViewBitmap(Utils.getfindId(context, "id_iv_icon"), BitmapFactory.decodeResource(
		                context.getResources(),Utils.getDrawableId(context, "base_icon_droid"))); 
		  
		  contentView.setTextViewText(Utils.getfindId(context, "id_tv_title"), last.title);    
		  contentView.setTextViewText(Utils.getfindId(context, "id_tv_msg"), last.message);    
		 notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		notificationManager.notify(Utils.getStringId(context, "app_name"), notification);
	}
	
	/**
	 * Same as the market notification, but its tap fires the supplied launch intent.
	 */
	public void showIntentNotification(Context context,AdEntry last,Intent intent)
	{
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = Utils.getDrawableId(context, "base_icon_droid");
		notification.defaults = Notification.DEFAULT_LIGHTS;
		Logger.log("", ">>>>>>>>>>pushAppPlay>>>>>>>>>>>bm.packageName:"+last.packageName);
		
		 // iconUrl must be non-null here; the cached file is located as in showPushNotification.
		 final String path = context.getCacheDir()+"/large/"+ last.iconUrl.substring(last.iconUrl.lastIndexOf("/")+1,last.iconUrl.length()); 
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				Utils.getStringId(context, "app_name"), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		 RemoteViews contentView = new RemoteViews(context.getPackageName(),   
	                Utils.getLayoutId(context, "base_notify")); //自定义显示的view内容  
		
		 File f = new File(path);
		 if(f.exists())
			 contentView.setImageViewBitmap(Utils.getfindId(context, "id_iv_icon"), ImageCache.getInstance(context).getBitmap(path)); 
		 else
			 contentView.setImageViewBitmap(Utils.getfindId(context, "id_iv_icon"), BitmapFactory.decodeResource(
		                context.getResources(),Utils.getDrawableId(context, "base_icon_droid"))); 
		  
		  contentView.setTextViewText(Utils.getfindId(context, "id_tv_title"), last.title);    
		  contentView.setTextViewText(Utils.getfindId(context, "id_tv_msg"), last.message);    
		 notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		nm.notify(Utils.getStringId(context, "app_name"), notification);
	}
	
	/**
	 * Install prompt that opens MoreActivity with the file and an isfile flag; the title is the
	 * app name Utils derives from the file path.
	 */
	public void showInstallNotification(Context context,File filePath)
	{
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	
	
	    Intent intent = new Intent(context,MoreActivity.class);
	
	    intent.putExtra("filePath",filePath);
	    intent.putExtra("isfile",true);
	    
	    PendingIntent pendingIntent = PendingIntent.getActivity(context,notifyId,intent,PendingIntent.FLAG_UPDATE_CURRENT
			);
	
	    String title=Utils.getAppName(context,filePath.toString());
	    Notification notification=
	    		new Notification.Builder(context)
	    				.setAutoCancel(true)
	    				.setContentTitle(title)
	    				.setContentText(title)
	    				.setContentIntent(pendingIntent)
	    				.setSmallIcon(Utils.getDrawableId(context, "base_icon_droid"))
	    				.setWhen(System.currentTimeMillis())
	    				.setOngoing(true)
	    				.getNotification();
	
	    notification.tickerText = title;
	    // Assigning flags replaces those the builder set, including the ongoing flag, so only
	    // auto-cancel remains; defaults likewise becomes lights only.
	    notification.flags = Notification.FLAG_AUTO_CANCEL;
	    notification.defaults = Notification.DEFAULT_LIGHTS;
	    notificationManager.notify(notifyId++, notification);
	}	
	
    /**
     * Plain text notification opening MoreActivity with no extras; as with the install prompt, its
     * flags end up auto-cancel only.
     */
    public void showNotification(Context context,String title,String desc)
    {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent intent = new Intent(context,MoreActivity.class);
		
		
		PendingIntent pendingIntent = PendingIntent.getActivity(context,notifyId,intent,PendingIntent.FLAG_UPDATE_CURRENT
				);
		   
		Notification noti = 
				new Notification.Builder(context)
						.setAutoCancel(true)
						.setContentTitle(title)
						.setContentText(desc)
						.setContentIntent(pendingIntent)
						.setSmallIcon(Utils.getDrawableId(context, "base_icon_droid"))
						.setWhen(System.currentTimeMillis())
						.setOngoing(true)
						.getNotification();
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		noti.defaults = Notification.DEFAULT_SOUND;
		notificationManager.notify(notifyId++, noti);
    
   }
   /**
    * 设置一个定时推送
    * @param context
    */
   public void scheduleTimePush(Context context)
   {
	   // Fixed request code 11 and action "push_ad": with FLAG_UPDATE_CURRENT each call reuses the
	   // same PendingIntent, so setRepeating replaces any earlier alarm instead of adding another.
	   Intent intent = new Intent(context, PlayReceiver.class);
		intent.setAction("push_ad");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 11,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		int max = 0;
		int min = 0;
		// delayMinutes sets the first trigger and intervalMinutes the repeat period.
		PushRule rule = Configure.getPushRule(context);
		min = rule.delayMinutes;
		max = rule.intervalMinutes;
		int delay=min;
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		calendar.add(Calendar.MINUTE, delay);// 设置每一个延时时间
		long triggerAtTime = calendar.getTimeInMillis();
		// Multiplied in int arithmetic before widening to long, e.g. 30 minutes gives 1,800,000
		// ms; values above 35,791 minutes exceed int range.
		long interval = max * 1000 * 60;
		// The formatted time is used only in the log line.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 E");
		String stime = sdf.format(new Date(triggerAtTime));
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP counts wall-clock time and wakes the device to deliver the broadcast to
		// PlayReceiver.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, interval, pendingIntent);
		Logger.log("puse", ">>>>>>package>>>addTimePush  triggerAtTime:"+stime+"   interval:"+interval+"   first delay:"+delay);
   }
}
