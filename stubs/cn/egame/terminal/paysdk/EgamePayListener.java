/*
 * Stand-in for the China Telecom (爱游戏) billing SDK listener
 * cn.egame.terminal.paysdk.EgamePayListener, which can't run here.
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorInt);

	void payCancel(Map<String, String> params);
}
