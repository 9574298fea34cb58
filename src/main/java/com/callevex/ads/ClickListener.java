package com.callevex.ads;

public abstract interface ClickListener {
  public abstract void clickHandler();
}
