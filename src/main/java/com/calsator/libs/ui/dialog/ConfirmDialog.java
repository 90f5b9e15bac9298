/*
 * Builds an AlertDialog that turns the user's answer into a ConfirmListener call and returns it
 * unshown, so the caller must call show(). The positive button maps to onDialogConfirm; the
 * negative button and cancelling both map to onDialogCancel.
 */
package com.calsator.libs.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calsator.libs.utils.StringUtil;

/**
 * 确认对话框：确定调用 onDialogConfirm，取消或返回键调用 onDialogCancel
 */
public class ConfirmDialog {

    private static final String DEFAULT_DESC = "现在关闭将无法获得奖励，确定关闭吗？";

    /**
     * desc 为空时显示关闭激励视频的提示
     */
    public static Dialog create(Context context, String desc, final ConfirmListener listener) {
        // listener is used unchecked in every handler, so callers must pass a non-null one.
        return new AlertDialog.Builder(context)
                .setMessage(StringUtil.isEmpty(desc) ? DEFAULT_DESC : desc)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onDialogCancel();
                    }
                })
                .create();
    }

    /**
     * Implemented by the owner of the dialog, e.g. DialogActivity, which finishes itself in both
     * methods.
     */
    public interface ConfirmListener {
        void onDialogConfirm();

        void onDialogCancel();
    }
}
