/*
 * Forwards ad calls to an implementation class whose name comes from the current AdConfig, loading
 * it through Configure.forName and calling its methods by reflection. Most calls first fetch the
 * class's singleton through a static getInstance(Activity), then invoke the instance method with
 * the matching name. showView instead uses a no-argument getInstance, isEffective calls a static
 * method, and newAdInstance builds a new object. getInstance must run first, because it sets the
 * static config that every other call reads.
 */
package com.callevex.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.callevex.entry.AdConfig;
import com.callevex.sdk.Configure;
import com.callevex.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.b.IBa;
import org.apache.http.s.IRwc;

/**
 * 广告控制器
 */
public class AdController {
	/**
	 * config is replaced on every getInstance call, even when the singleton already exists, so the
	 * most recent config decides the target class for every caller.
	 */
	private static AdController instance = null;
	private static AdConfig config = null;

	private Set instances = null;

	private AdController() {
		this.instances = new HashSet();
	}

	/**
	 * If any method runs before this one, config is still null. The NullPointerException then
	 * escapes from showView, showTask, isEffective, show, loadInstance and newAdInstance, but the
	 * lifecycle methods swallow it.
	 */
	public static AdController getInstance(AdConfig adconfig) {
		config = adconfig;
		if (instance == null) {
			instance = new AdController();
		}
		return instance;
	}

	/**
	 * 显示广告视图
	 */
	public Object showView(final Activity activity, final ViewGroup container) {
		// Gets the target through its static no-argument getInstance, calls show(Activity,
		// ViewGroup), and returns that object. It returns null after printing the stack trace if
		// any reflective step fails, including an exception thrown inside show, which arrives
		// wrapped in InvocationTargetException.
		try {
			Class<?> adClass = Configure.forName(activity,
					config.getClassName());
			Method getInstance = adClass.getMethod("getInstance");
			Object object = getInstance.invoke(null);

			Method method = object.getClass().getMethod("show", Activity.class,
					ViewGroup.class);
			method.invoke(object, activity, container);
			return object;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getMethod looks up only public methods with these exact parameter types, so the target must
	 * declare a public static getInstance(Activity) and a public showTask(IRwc).
	 */
	public Object showTask(final Activity activity, final IRwc task) {
		try {
			Class<?> adClass = Configure.forName(activity,
					config.getClassName());
			Logger.log("AdController", "========showTask===className:"
					+ config.getClassName());
			Method getInstance = adClass.getMethod("getInstance",
					Activity.class);
			Object object = getInstance.invoke(null, activity);

			Method method = object.getClass().getMethod("showTask",
					IRwc.class);
			Logger.log("AdController", "========showTask===className:" + method);
			method.invoke(object, task);
			return object;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean isEffective(final Activity activity) {
		try {
			Class<?> adClass = Configure.forName(activity,
					config.getClassName());
			Logger.log("AdController", "========isEffective===className:"
					+ config.getClassName() + "");
			Method isEffectiveMethod = adClass.getMethod("isEffective",
					Activity.class);
			// isEffective is called as a static method, so null is passed in place of an instance.
			Boolean isEffective = (Boolean) isEffectiveMethod.invoke(null, activity);
			Logger.log("AdController", "========isEffective===className:"
					+ config.getClassName() + "" + "    isEffective:" + isEffective);
			return isEffective;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Any reflective failure lands here, so a missing or broken implementation class counts as
		// effective.
		return true;
	}

	public Object show(final Activity activity) {
		try {
			Class<?> adClass = Configure.forName(activity,
					config.getClassName());
			Method getInstance = adClass.getMethod("getInstance",
					Activity.class);
			Object object = getInstance.invoke(null, activity);

			Method method = object.getClass().getMethod("show", Activity.class);
			method.invoke(object, activity);
			return object;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Does the same lookup as show but skips the show call. Every exception is dropped without a
	 * log, and the method returns null when no instance was obtained.
	 */
	public Object loadInstance(final Activity activity) {
		Object object = null;
		try {
			Class<?> adClass = Configure.forName(activity,
					config.getClassName());
			Method getInstance = adClass.getMethod("getInstance",
					Activity.class);
			object = getInstance.invoke(null, activity);
			return object;
		} catch (ClassNotFoundException e) {
		} catch (NoSuchMethodException e) {
		} catch (SecurityException e) {
		} catch (IllegalAccessException e) {
		} catch (IllegalArgumentException e) {
		} catch (InvocationTargetException e) {
		}
		return object;
	}

	/**
	 * 创建广告实例对象
	 */
	public IBa newAdInstance(final Activity activity) {
		try {
			Object target = Configure.forName(activity,
					config.getClassName()).newInstance();
			return (IBa) target;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Each lifecycle method fetches the singleton again and calls the no-argument method of the
	 * same name. catch (Exception) silently drops every failure, including a missing class or an
	 * exception thrown by the target.
	 */
	public void onStart(final Activity activity) {
		try {
			Class<?> adClass = Configure.forName(activity,
					config.getClassName());
			Method getInstance = adClass.getMethod("getInstance",
					Activity.class);
			Object object = getInstance.invoke(null, activity);

			Method method = object.getClass().getMethod("onStart");
			method.invoke(object);
		} catch (Exception e) {
		}
	}

	public void onStop(final Activity activity) {
		try {
			Class<?> adClass = Configure.forName(activity,
					config.getClassName());
			Method getInstance = adClass.getMethod("getInstance",
					Activity.class);
			Object object = getInstance.invoke(null, activity);

			Method method = object.getClass().getMethod("onStop");
			method.invoke(object);
		} catch (Exception e) {
		}
	}

	public void onResume(final Activity activity) {
		try {
			Class<?> adClass = Configure.forName(activity,
					config.getClassName());
			Method getInstance = adClass.getMethod("getInstance",
					Activity.class);
			Object object = getInstance.invoke(null, activity);
			Method method = object.getClass().getMethod("onResume");
			method.invoke(object);
		} catch (Exception e) {
		}
	}

	public void onBack(final Activity activity) {
		try {
			Class<?> adClass = Configure.forName(activity,
					config.getClassName());
			Method getInstance = adClass.getMethod("getInstance",
					Activity.class);
			Object object = getInstance.invoke(null, activity);

			Method method = object.getClass().getMethod("onBack");
			method.invoke(object);
		} catch (Exception e) {
		}
	}

	public void onDestroy(final Activity activity) {
		try {
			Class<?> adClass = Configure.forName(activity,
					config.getClassName());
			Method getInstance = adClass.getMethod("getInstance",
					Activity.class);
			Object object = getInstance.invoke(null, activity);

			Method method = object.getClass().getMethod("onDestroy");
			method.invoke(object);
		} catch (Exception e) {
		}
	}

}
