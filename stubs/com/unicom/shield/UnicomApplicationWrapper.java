// Stand-in for China Unicom's shield SDK application wrapper (empty).
package com.unicom.shield;

import android.app.Application;

public class UnicomApplicationWrapper extends Application {
}
