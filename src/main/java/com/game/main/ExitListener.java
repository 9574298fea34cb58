/*
 * Two-outcome callback passed to IPay.exit.
 */
package com.game.main;

public interface ExitListener {
	void exit();

	void cancel();
}
