/*
 * Bottom dialog holding a NumPickView with cancel and confirm buttons. The constructor sets the
 * window to the screen's pixel width, bottom gravity and a window animation, and seeds selectedNum
 * from the view's current position. The view's onSelectNum callback then keeps selectedNum
 * current. The button handlers only call the listeners, so the caller closes the dialog through
 * dismiss.
 */
package com.velridex.client.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velridex.client.R;

public class NumPicker {
    public Activity activity;
    public Dialog dialog;
    public TextView cancelButton;
    public TextView confirmButton;
    public int selectedNum;
    public NumPickView numPickView;
    public OnCancelClickListener cancelListener;
    public onComfirmClickListener confirmListener;

    public NumPicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(this.activity, R.style.time_dialog);
        dialog.setContentView(R.layout.popu_num_picker);
        Display d = this.activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        dialog.getWindow().setGravity(Gravity.BOTTOM); // 设置位置
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.width = displayMetrics.widthPixels;
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnimation);
        cancelButton = (TextView) dialog.findViewById(R.id.tvCancel);
        confirmButton = (TextView) dialog.findViewById(R.id.tvConfirm);
        TextView titleView = (TextView) dialog.findViewById(R.id.tvTitle);
        numPickView = (NumPickView) dialog.findViewById(R.id.numPickView);
        this.selectedNum = numPickView.getCurrentPostion();
        numPickView.setOnSelectNumListener(new NumPickView.OnSelectNumListener() {
            @Override
            public void onSelectNum(int num) {
                selectedNum = num;
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports selectedNum, which this class changes only at construction and in
                // onSelectNum. setSelectedNum goes to the view and updates selectedNum only if the
                // view calls back.
                if (confirmListener != null) {
                    confirmListener.onConfirm(selectedNum);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
            }
        });
    }

    /**
     * Passed straight to the view. selectedNum is not re-read here, so it keeps its old value
     * until the view reports a selection.
     */
    public void setRange(int start, int end) {
        this.numPickView.setRange(start, end);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Uses Dialog.cancel, so a cancel listener registered on the Dialog itself also runs before it
     * is dismissed.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void setSelectedNum(int num) {
        if (numPickView != null) {
            numPickView.setSelectedNum(num);
        }
    }

    public void setOnCancelClickListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnConfirmClickListener(onComfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public interface onComfirmClickListener {
        void onConfirm(int num);
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
