/*
 * A thread that makes sure the image is cached, using the same check and size rule as the other
 * loader threads, then decodes it for an ImageCallback. A decoded bitmap goes out as a what 1
 * message. Any failure is posted as a Runnable that calls onError, so the callback hears either
 * outcome on the handler's thread.
 */
package com.callevex.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.callevex.util.FileDownloader;
import com.callevex.util.Logger;
import com.callevex.util.Prefs;
import com.callevex.util.StreamCloser;

import java.io.File;
import java.io.FileInputStream;

class LargeImageLoadThread extends Thread
{
  private final Context context;
  private final ImageCallback callback;
  private final String url;

  LargeImageLoadThread(ImageLoader imageLoader, String url, Context context, ImageCallback callback)
  {
    this.loader = imageLoader;
    this.url = url;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    Bitmap bitmap = null;
    boolean error = false;
    Logger.log("", ">>>>>>>loadImageData>>>>>>>imageURL:" + url);
    new File(context.getCacheDir() + "/large/").mkdirs();
    // The file is named after the URL's last path segment, as in the other loader threads.
    File cachedFile = new File(context.getCacheDir() + "/large/" + url.substring(url.lastIndexOf("/") + 1, url.length()));
    Logger.log("", ">>>>>>>>>>>>>file:" + cachedFile);
    if (!cachedFile.isFile())
      error = FileDownloader.download(context, url, context.getCacheDir() + "/large/");
    else {
      int size = 0;
      FileInputStream is = null;
      try {
        is = new FileInputStream(cachedFile);
        // A file shorter than 1000 bytes, or one that cannot be opened, leaves size at 0 and is
        // downloaded again.
        size = is.available() / 1000;
      } catch (Exception e) {
      }
      finally {
        StreamCloser.close(is);
      }

      if (size <= 0) {
        cachedFile.delete();
        error = FileDownloader.download(context, url, context.getCacheDir() + "/large/");
      }
    }
    if (!error) {
      // A null result from decodeFile sends control to the onError branch, while the state is
      // still set to 1.
      bitmap = BitmapFactory.decodeFile(context.getCacheDir() + "/large/" + url.substring(url.lastIndexOf("/") + 1, url.length()));
      Prefs.setState(context, url, 1);
    }
    if (bitmap != null) {
      // what 1 selects ImageLoaderHandler's callback branch, which reads the array as {bitmap,
      // callback}.
      Message message = this.loader.handler.obtainMessage(1, new Object[] { bitmap, this.callback });
      this.loader.handler.sendMessage(message);
    } else {
      // Posting through the handler runs onError on the same thread as onLoaded, not on this
      // worker thread.
      this.loader.handler.post(new Runnable() {
        @Override
        public void run() {
          callback.onError();
        }
      });
    }
  }
  final ImageLoader loader;
}
