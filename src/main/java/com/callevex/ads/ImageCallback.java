/*
 * The bitmap loader calls onLoaded with the decoded image, or onError when no image could be
 * decoded.
 */
package com.callevex.ads;

import android.graphics.Bitmap;

public interface ImageCallback
{
  public void onLoaded(Bitmap bitmap);

  public void onError();
}
