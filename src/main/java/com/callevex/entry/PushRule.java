/*
 * Timed-push timing in minutes: a 30-minute delay and a 120-minute interval by default.
 */
package com.callevex.entry;

/**
 * 定时推送的规则，单位分钟
 */
public class PushRule {
	public int delayMinutes = 30;
	public int intervalMinutes = 120;
}
