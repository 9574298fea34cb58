package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.sdk.MyLinearLayout;
import com.jd.game.blockcrush.R;

import cn.cmgame.billing.api.GameOpenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: StartActivity → GameOpenActivity → BaseMain. Also the README's
 * start command, which prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void startOpensTheGame() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The splash is the first child of the content frame.
		View splash = ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.logo_splash1, shadowOf(splash.getBackground()).getCreatedFromResId());
		System.out.println("StartActivity shows its background logo_splash1");
		// Nothing is started before the delay.
		assertNull(shadowOf(start).getNextStartedActivity());

		// After 600 ms the next screen is started and StartActivity finishes itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent open = shadowOf(start).getNextStartedActivity();
		assertEquals(GameOpenActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(start.isFinishing());
		System.out.println("after 600 ms StartActivity starts " + open.getComponent().getClassName());

		// Built from the intent StartActivity sent, as Android would start it.
		GameOpenActivity opening = Robolectric.buildActivity(GameOpenActivity.class, open).setup().get();
		Intent game = shadowOf(opening).getNextStartedActivity();
		assertEquals(BaseMain.class.getName(), game.getComponent().getClassName());
		System.out.println("GameOpenActivity starts " + game.getComponent().getClassName());

		BaseMain main = Robolectric.buildActivity(BaseMain.class, game).setup().get();
		// The first call the game gets is init with the package name and channel.
		assertEquals("callGameInit(com.jd.game.blockcrush, xiaomi)", ShadowLog.getLogsForTag("GameNative").get(0).msg);
		// With nothing served, PayMM is the pay channel.
		assertTrue(main.pay instanceof PayMM);
		ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
		// The banner is the first child of the last view added to the content frame.
		View banner = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
		assertTrue(banner instanceof MyLinearLayout);
		System.out.println("BaseMain: the game got " + ShadowLog.getLogsForTag("GameNative").get(0).msg
				+ ", pay channel " + main.pay.getClass().getSimpleName() + ", banner " + banner.getClass().getSimpleName());
	}
}
