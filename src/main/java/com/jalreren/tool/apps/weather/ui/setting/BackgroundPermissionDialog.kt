/*
 * Shows a dialog fragment that asks for background location access; the OK button asks the host
 * activity to request ACCESS_BACKGROUND_LOCATION, and the cancel button only closes. Both buttons
 * close the dialog with dismissAllowingStateLoss, so no result comes back through the fragment
 * itself.
 */
package com.jalreren.tool.apps.weather.ui.setting

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.ResourceIds
import com.jalreren.tool.apps.weather.ui.base.WFBaseAppCompatDialogFragment

class BackgroundPermissionDialog : WFBaseAppCompatDialogFragment() {

    /**
     * Marked for API 29 because ACCESS_BACKGROUND_LOCATION only exists from that level, and this
     * method installs the listener that requests it.
     */
    @RequiresApi(29)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(ResourceIds.ViewIds.btn_ok) as TextView).run {

            setOnClickListener { v: View -> requestBackgroundPermission(v) }
        }
        (this.view?.findViewById<View>(ResourceIds.ViewIds.btn_cancle) as TextView).run {
            setOnClickListener { v: View -> onCancelClick(v) }

        }
    }

    /**
     * fun  init
     */
    override fun onInitialize() {

    }

    /**
     * onCreateView: 构建创建出view
     *
     * @param inflater           布局填充器
     * @param container          容器
     * @param savedInstanceState 状态
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            R.layout.dt,
            container, false
        )
    }


    /**
     * 申请后台权限
     *
     * @param view 视图
     */
    private fun requestBackgroundPermission(view: View) {
        val permissions = java.util.ArrayList<String>()
        permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Requested through the activity with request code 0, so the grant result arrives in the
        // activity's onRequestPermissionsResult, not in this fragment.
        requireActivity().requestPermissions(permissions.toTypedArray(), 0)

        // The state-loss variant keeps dismiss from throwing if the activity has already saved its
        // state.
        dismissAllowingStateLoss()

    }

    /**
     * 取消 对话框逻辑处理
     *
     * @param view 通过取消按钮获取视图
     */
    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()

    }


}
