package com.belbevo.common;

import android.app.Activity;

public class BelbeVo {
    /**
     * The game's activity: the handlers run on its UI thread and open their dialogs over it.
     */
    public static Activity theActivity = null;
}
