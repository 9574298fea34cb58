/*
 * Runs on the loader handler's thread and unpacks Object[]{bitmap, target} messages. what 0 sets
 * the bitmap into an ImageView, what 1 passes it to ImageCallback.onLoaded, and any other value is
 * ignored. The threads must build messages in exactly this shape.
 */
package com.callevex.ads;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoaderHandler extends Handler
{
  ImageLoaderHandler(ImageLoader imageLoader)
  {
    this.loader = imageLoader;
  }

  @Override
  public void handleMessage(Message message)
  {
    Bitmap bitmap;
switch (message.what)
{
case 0:
bitmap = (Bitmap)((Object[])message.obj)[0];
ImageView imageView = (ImageView)((Object[])message.obj)[1];
if (imageView != null)
imageView.setImageBitmap(bitmap);
break;
case 1:
bitmap = (Bitmap)((Object[])message.obj)[0];
ImageCallback callback = (ImageCallback)((Object[])message.obj)[1];
if (callback != null)
callback.onLoaded(bitmap);
}
  }
  final ImageLoader loader;
}
