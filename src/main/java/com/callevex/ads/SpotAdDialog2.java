/*
 * Dialog that shows one randomly chosen spot image ad with close and logo overlays. loadAd picks
 * an entry from Configure and starts an ImageLoader; SpotImageListener scales the bitmap into
 * adBitmap and reports to the LoadCallback. The caller then calls display, and onCreate, run on
 * the first show, builds the views in code and applies adBitmap. If the image arrives after
 * onCreate, the listener sets it on adImage directly. The context must be an Activity, because
 * onCreate and the listener cast it to read display metrics.
 */
package com.callevex.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Logger;
import com.callevex.util.Utils;
import com.callevex.entry.AdEntry;

import java.util.List;

public class SpotAdDialog2 extends Dialog 
{
	Context context;
	ImageView adImage;
	ImageView closeView;
	/**
	 * Set by loadAd and read by the click listener; null until loadAd picks an ad.
	 */
	AdEntry currentAd ;
	private ViewGroup container;

	/**
	 * Scaled image written by SpotImageListener; may still be null when onCreate runs.
	 */
	Bitmap adBitmap;
  boolean loading=false;

  public SpotAdDialog2(Context context)
  {
	  super(context, Utils.getStyleId(context, "dialog_splash"));
	  this.context=context;
  }
	
  private void requestNoTitle() 
  {
	   requestWindowFeature(Window.FEATURE_NO_TITLE);
  }
	
	
	public void display()
	{
		show();
	}
	
	/**
	 * Notified by loadAd or the image listener; may be null.
	 */
	LoadCallback callback=null; 
	 /**
	    * 请求广告数据，载入资源
	    * @param context,上下文环境,建议使用Activity
	    * @param listener，监听器,载入成功或失败的事件反馈
	    */
	public void loadAd(Context context, LoadCallback listener) 
	{
		this.callback = listener;
		List<AdEntry> list =Configure.getSpotAds_simage(this.context);
		  Logger.log("", "=======================ssmy"+"2"+"======loadAD============"+list.size());
		 // With no ads, the callback gets error and the dialog is closed if showing.
		 if(list.size()<1)
		 {
			 if(callback != null)
				 callback.error();
			 closeAd();
		 }
	     else
	     {
		 // Picks a random index through MySDK.random, bounded by the list size.
		 currentAd= list.get(MySDK.random(list.size()));
		 new ImageLoader().loadBitmap(getContext(), currentAd.getImageUrl(), new SpotImageListener(this));
	     }
	} 
	/**
	 * 关闭此广告
	 */
	public void closeAd() 
	{
		 Logger.log("", "=======================ssmy"+"2"+"======closeAd============");
		// Dismisses only when showing, so closing an unshown dialog does nothing.
		if(isShowing()) dismiss();
	}
	
	  @Override
	    protected void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        // Must come before addContentView, since window features cannot be requested once
	        // content is added.
	        requestNoTitle();
            
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
     
    		//代码创建广告图层和内容图层
        FrameLayout contentFrame=new FrameLayout(getContext());
        // The outer frame fills the dialog; the wrap-content container centred inside holds the
        // image, close view and logo, so the overlays sit at the image's edges.
        this.addContentView(contentFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container = new FrameLayout(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity=Gravity.CENTER;
        contentFrame.addView(container, lp);
        

        
        
		//广告显示视图
		adImage=new ImageView(context);
		adImage.setAdjustViewBounds(true);
		adImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		adImage.setBackgroundColor(0xff0000ff);
		container.addView(adImage);
		
        // Null if the image has not loaded yet; the listener fills it in later in that case.
        adImage.setImageBitmap(adBitmap);
        adImage.setOnClickListener(new SpotAdClickListener2(this));
        
        
        //关闭
        closeView = new ImageView(context);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        lp2.gravity=Gravity.TOP|Gravity.RIGHT;
        container.addView(closeView, lp2);
        closeView.setOnClickListener(new SpotAdCloseListener2(this));

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(),context.getResources().getIdentifier("gdt_bnclose", "drawable", context.getPackageName()));
        // The close icon is set only when the gdt_bnclose drawable exists and decodes.
        if(bm!= null)
        {
        	final float scale=(dm.widthPixels/350f);
        	Matrix matrix = new Matrix();
        	matrix.postScale(scale, scale);
            Bitmap btitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            
            closeView.setImageResource(context.getResources().getIdentifier("gdt_bnclose", "drawable", context.getPackageName()));
        
        }

        ImageView logoView = new ImageView(context);
        logoView.setImageResource(context.getResources().getIdentifier("gdt_logo", "drawable", context.getPackageName()));
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        lp3.gravity=Gravity.BOTTOM|Gravity.RIGHT;
        container.addView(logoView, lp3);
	    // Outside touches do not dismiss; the close view or back key do.
	    this.setCanceledOnTouchOutside(false);
	    
		}
	
	}
