package com.callevex.ads;

import android.view.View;

class SpotCloseListener2 implements android.view.View.OnClickListener {

	SpotCloseListener2(SpotAdDialog3 flipdialog2) {
		host = flipdialog2;
	}

	public final void onClick(View view) {
		host.closeDialog();
	}

	final SpotAdDialog3 host;
}
