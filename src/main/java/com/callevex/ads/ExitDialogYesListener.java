/*
 * Click handler for the exit dialog's confirm button: it closes the dialog, then finishes the
 * activity.
 */
package com.callevex.ads;

import android.app.Activity;
import android.view.View;

class ExitDialogYesListener implements View.OnClickListener
{
  ExitDialogYesListener(ExitDialogFactory factory, BaseAdDialog dialog, Activity activity)
  {
    this.outer = factory;
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
	// Dismissing before finish() keeps the dialog's window from outliving the activity it is
	// attached to.
	if(dialog.isShowing()){
		dialog.dismiss();
	}
	activity.finish();
  }

  final ExitDialogFactory outer;
  private final BaseAdDialog dialog;
  private final Activity activity;
}
