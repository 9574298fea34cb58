/*
 * Delivers a downloaded image to its view on the thread this handler was created on. A message
 * with what 0 carries Object[]{Bitmap, ImageView}, as posted by ImageLoadThread; other codes are
 * ignored.
 */
package com.callevex.ads;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler{
    final AdDialogView loader;
    
    ImageLoadHandler(AdDialogView loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
        case 0:
            Bitmap bmap = (Bitmap)((Object[])msg.obj)[0];
            ImageView ivImage = (ImageView)((Object[])msg.obj)[1];
            if(ivImage!=null){
                ivImage.setImageBitmap(bmap);
            }
            break;
        }
    }
}
