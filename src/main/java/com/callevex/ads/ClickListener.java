/*
 * A one-method callback that callers implement to react to a click.
 */
package com.callevex.ads;

public interface ClickListener {
  public void clickHandler();
}
