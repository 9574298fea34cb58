/*
 * Callback with empty hooks for ad failure and success, for subclasses to override.
 */
package com.callevex.ads;

public class AdStateListener {

    public void error() {
    }

    public void loaded() {

    }

}
