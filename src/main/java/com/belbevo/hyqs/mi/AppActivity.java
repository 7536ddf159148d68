/*
 * When the activity is created, it becomes the shared host and the Xiaomi sign-in and payment
 * handlers are installed.
 */
package com.belbevo.hyqs.mi;

import android.app.Activity;
import android.os.Bundle;

import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYIAPMgr;
import com.belbevo.common.DYLoginMgr;
import com.belbevo.open.mi.DYIAPHandlerXiaomi;
import com.belbevo.open.mi.DYLoginHandlerXiaomi;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A later creation replaces both the activity and the handlers.
        BelbeVo.theActivity = this;
        DYLoginMgr.setHandler(DYLoginHandlerXiaomi.getInstance());
        DYIAPMgr.setHandler(DYIAPHandlerXiaomi.getInstance());
    }
}
