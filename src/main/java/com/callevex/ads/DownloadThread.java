/*
 * A background thread, started by ImageLoader.prefetch, that makes sure the file for a URL is in
 * the cache's large/ directory. It downloads the file when none is cached, or when the cached copy
 * reports fewer than 1000 available bytes. It then records success for the URL with
 * Prefs.setState(context, url, 1). It decodes and delivers nothing.
 */
package com.callevex.ads;

import android.content.Context;

import com.callevex.util.FileDownloader;
import com.callevex.util.Logger;
import com.callevex.util.Prefs;
import com.callevex.util.StreamCloser;

import java.io.File;
import java.io.FileInputStream;

class DownloadThread extends Thread
{
  private final Context context;
  private final String url;

  DownloadThread(ImageLoader imageLoader, Context context, String url)
  {
    this.loader = imageLoader;
    this.context = context;
    this.url = url;
  }

  @Override
  public void run()
  {
    int size = 0;
    boolean error = false;
    new File(context.getCacheDir() + "/large/").mkdirs();
    // The cache name is the text after the last "/". ".../img/a.png" maps to large/a.png, so URLs
    // that end in the same name share one file.
    File cachedFile = new File(context.getCacheDir() + "/large/" + url.substring(url.lastIndexOf("/") + 1, url.length()));
    Logger.log("", ">>>>>>>>>>>>>file:" + cachedFile);
    if (!cachedFile.isFile())
      error = FileDownloader.download(context, url, context.getCacheDir() + "/large/");
    else {
      FileInputStream is = null;
      try {
        is = new FileInputStream(cachedFile);
        // Integer division: a 999-byte file gives 0 and is treated as invalid.
        size = is.available() / 1000;
      } catch (Exception e) {
        // If the file cannot be opened, the state is reset to 0, size stays 0, and the file is
        // downloaded again below.
        Prefs.setState(context, url, 0);
      }
      finally {
        StreamCloser.close(is);
      }

      if (size <= 0) {
        cachedFile.delete();
        error = FileDownloader.download(context, url, context.getCacheDir() + "/large/");
      }
    }
    // error holds FileDownloader.download's return value. It stays false when a usable cached file
    // was found, so that case is marked with 1 as well.
    if (!error)
    	Prefs.setState(context, url, 1);
  }

  final ImageLoader loader;
}
