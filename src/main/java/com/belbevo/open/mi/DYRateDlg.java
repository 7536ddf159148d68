/*
 * Shows a three-button rating dialog on BelbeVo.theActivity. Each button sends an event through
 * DYCommon.notifyScriptListener to the listener stored by showRate, and then closes the dialog.
 */
package com.belbevo.open.mi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.belbevo.common.DYCommon;
import com.belbevo.common.BelbeVo;
import com.belbevo.hyqs.mi.R;

public class DYRateDlg extends Dialog implements View.OnClickListener {
    private View mBtnRate = null;
    private View mBtnCancel = null;
	private View mBtnSkip = null;
	/**
	 * This field is static, so every dialog shares it. A later showRate replaces the listener that
	 * an already open dialog will report to.
	 */
	private static int mListener = -1;
	
	public static void showRate(int listener) {
		mListener = listener;
		DYRateDlg rate = new DYRateDlg(BelbeVo.theActivity, R.style.dysdk_dialog_style);
		rate.show();
	}

	public DYRateDlg(Context context) {
        super(context);
        initDialog();
	}
	
	public DYRateDlg(Context context, int theme) {
        super(context, theme);
        initDialog();
	}
	
	protected DYRateDlg(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog();
	}

    private void initDialog() {
    	// The layout must contain btn_rate, btn_cancel and btn_skip. Otherwise findViewById
    	// returns null and setOnClickListener throws.
    	this.setContentView(R.layout.dy_rate);

        this.mBtnRate = this.findViewById(R.id.btn_rate);
        this.mBtnRate.setOnClickListener(this);
        this.mBtnCancel = this.findViewById(R.id.btn_cancel);
        this.mBtnCancel.setOnClickListener(this);
        this.mBtnSkip = this.findViewById(R.id.btn_skip);
        this.mBtnSkip.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
        if(v == mBtnRate) {
            // Opens the store page for this app's package. EVENT_RATE is sent only when toMarket
            // returns true, but the dialog closes either way.
            if(DYCommon.toMarket("market://details?id=" + BelbeVo.theActivity.getPackageName())) {
                DYCommon.notifyScriptListener("EVENT_RATE", "", mListener);
            }
            dismiss();
        } else if(v == mBtnCancel) {
            DYCommon.notifyScriptListener("EVENT_CANCEL", "", mListener);
            // Uses cancel() rather than dismiss(), so any cancel listener also runs.
            cancel();
        } else if(v == mBtnSkip) {
            DYCommon.notifyScriptListener("EVENT_SKIP", "", mListener);
            cancel();
        }
	}
}
