/*
 * Background loader for one image URL: it reuses a file cached in the cache directory's large
 * folder or downloads it there, decodes it, records state 1 for the URL in Prefs, and posts the
 * bitmap with its target view to the owning AdDialogView's handler so ImageLoadHandler sets it on
 * that handler's thread.
 */
package com.callevex.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.ImageView;

import com.callevex.util.FileDownloader;
import com.callevex.util.Logger;
import com.callevex.util.Prefs;
import com.callevex.util.StreamCloser;

import java.io.File;
import java.io.FileInputStream;

class ImageLoadThread extends Thread {
    final AdDialogView loader;
    // 图片uri
    private final String url;
    private final ImageView target;
    
    ImageLoadThread(AdDialogView loader, String url, ImageView target) {
        this.loader = loader;
        this.url = url;
        this.target = target;
    }
    
    public void run() {
        boolean isDeleted = false;
        Logger.log("",">>>>>>>loadImageData>>>>>>>imageURL:"+url);
        File file = new File(loader.context.getCacheDir()+"/large/");
        file.mkdirs();
        file = new File(loader.context.getCacheDir()+"/large/"
                + url.substring(url.lastIndexOf("/") + 1, url.length()));
        Logger.log("",">>>>>>>>>>>>>file:"+file);
        if (!file.isFile()) {
            isDeleted = FileDownloader.download(loader.context, url,
                    loader.context.getCacheDir()+"/large/");
        } else {
            int length = 0;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // Size in thousands of bytes, integer-divided, so a 999-byte file gives 0 and is
                // deleted and downloaded again; a read error also leaves 0.
                length = fis.available() / 1000;
            } catch (Exception e) {
            } finally {
                StreamCloser.close(fis);
            }
            if (length <= 0) {
                file.delete();
                isDeleted = FileDownloader.download(loader.context, url,
                        loader.context.getCacheDir()+"/large/");
            }
        }
        
        Bitmap bmp = null;
        // Decoding happens only while isDeleted is false, that is after reusing a cached file or
        // when download returned false; Prefs is marked even if decoding yields null.
        if (!isDeleted) {
            bmp = BitmapFactory.decodeFile(loader.context.getCacheDir()+"/large/"
                    + url.substring(url.lastIndexOf("/") + 1, url.length()));
            Prefs.setState(loader.context, url, 1);
            
        }
        
        if (bmp != null) {
            // send handler message
            Message msg = loader.handler.obtainMessage(0, new Object[] { bmp,target });
            loader.handler.sendMessage(msg);
        }
    }
}
