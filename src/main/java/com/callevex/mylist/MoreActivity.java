/*
 * Routes an incoming intent to one of three outcomes: hand an APK file to the installer, launch an
 * installed app, or show a web page. The first two finish at once with no UI; only the web case
 * inflates a layout.
 */
package com.callevex.mylist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callevex.ads.AdUrlConfig;
import com.callevex.util.Utils;

import java.io.File;

/**
 * 推送与推荐：网页、安装包、应用
 */
public class MoreActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// With isfile set, filePath must hold a serialized File, which goes to the package
		// installer.
		if (intent.getBooleanExtra("isfile", false)) {
			File file = (File) intent.getSerializableExtra("filePath");
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(install);
			finish();
			return;
		}
		String pushUrl = intent.getStringExtra("pushUrl");
		String pkgName = intent.getStringExtra("pkgName");
		// An installed app is launched only when no pushUrl is given; a pushUrl always wins and is
		// loaded in the WebView.
		if (pushUrl == null && pkgName != null && Utils.isInstalled(this, pkgName)) {
			Utils.RunApp(this, pkgName);
			finish();
			return;
		}
		// Layout and view ids are looked up by name at runtime, so renaming those resources breaks
		// this screen.
		setContentView(Utils.getLayoutId(this, "base_moreapps"));
		WebView webView = (WebView) findViewById(Utils.getfindId(this, "id_wb_Webapplist"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		// Without pushUrl the page falls back to AdUrlConfig.moreAppUrl, for example when a
		// pkgName arrives for an app that is not installed.
		webView.loadUrl(pushUrl != null ? pushUrl : AdUrlConfig.moreAppUrl);
	}
}
