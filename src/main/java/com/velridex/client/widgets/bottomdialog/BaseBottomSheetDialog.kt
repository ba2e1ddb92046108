/*
 * Base bottom-sheet dialog that opens fully expanded at the height of the screen. The dialog style
 * is applied in onCreate. The sheet's layout is resized in onStart, once the dialog and its
 * design_bottom_sheet view exist. Any view cache is emptied when the view is destroyed.
 */
package com.velridex.client.widgets.bottomdialog

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velridex.client.R

open class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    private var viewCache: HashMap<Any, Any>? = null


    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private var bottomSheetView: FrameLayout? = null //用于修改弹框部分的布局

    //获取屏幕高度
    open val screenHeight: Int
        get() = resources.displayMetrics.heightPixels

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.MyDialog)
        isCancelable = true
    }

    /**
     * If the sheet view is missing, the default size and behavior stay unchanged.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        bottomSheetView = dialog.findViewById(R.id.design_bottom_sheet)
        if (bottomSheetView != null) {
            //获取到弹框布局
            val layoutParams = bottomSheetView!!.layoutParams as CoordinatorLayout.LayoutParams
            // Setting both the height and the peek height to the screen height, along with the
            // expanded state, makes the sheet fill the screen with no half-open stop.
            layoutParams.height = screenHeight //设置高度为屏幕高度
            bottomSheetView!!.layoutParams = layoutParams
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView!!)
            bottomSheetBehavior?.peekHeight = screenHeight
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        }
    }

    open fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
