/*
 * Each entry point starts a fresh thread for a non-null URL and silently ignores a null URL,
 * without any callback. Results come back through a Handler built with the no-argument
 * constructor, which ties it to the Looper of the thread that creates this loader. Create the
 * loader on the main thread so views can be touched safely.
 */
package com.callevex.ads;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

public class ImageLoader {
  Handler handler = new ImageLoaderHandler(this);

  public void loadInto(Context context, ImageView imageView, String imageURL) {
    if (imageURL != null)
      new ImageViewLoadThread(this, imageURL, context, imageView)
      .start();
  }

  public void prefetch(Context context, String imageURL)
  {
    if (imageURL != null)
      new DownloadThread(this, context, imageURL).start();
  }

  public void loadBitmap(Context context, String imageURL, ImageCallback callback)
  {
    if (imageURL != null)
      new LargeImageLoadThread(this, imageURL, context, callback).start();
  }
}
