package com.callevex.ads;

import android.graphics.Bitmap;

public abstract interface ImageCallback
{
  public abstract void onLoaded(Bitmap bitmap);

  public abstract void onError();
}
