/*
 * Hosts a two-tab map screen for one location. It reads a WFLocationBean argument and shows either
 * WFRadarFragment or WFFeatureRadarFragment as a child fragment, and each tab tap swaps that child
 * and restyles both tabs. The last choice is stored in SpUtils under "sp_map_fragment_choose". The
 * second tab loads its fragment only while ProStatusStore.isVipRemoveAdsPro() is true, and
 * otherwise opens VipFeatureDialogFragment. A menu button shows or hides the filter layout inside
 * whichever child is showing.
 */
package com.jalreren.tool.apps.weather.ui.radar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.ResourceIds
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment
import com.jalreren.tool.apps.weather.ui.base.WFMapPremiumFragment
import com.jalreren.tool.apps.weather.ui.setting.VipFeatureDialogFragment
import com.jalreren.tool.apps.weather.util.FragmentArgs
import com.jalreren.tool.apps.weather.util.ProStatusStore
import com.jalreren.tool.apps.weather.util.setDebouncedClick
import com.jalreren.tool.apps.commonutil.SpUtils

class WFFeatureRadarParentFragment : WFBaseFragment() {
    /**
     * Set from the fragment arguments in onViewCreated and reused by every tab tap to build a new
     * child fragment. Reading it before that throws, because it is lateinit.
     */
    private lateinit var bean: WFLocationBean

    /**
     * A null fragment is ignored. replace removes whatever sits in container i8, so the container
     * holds one child, tagged with its title. commit only schedules the transaction, so the new
     * child appears after the current call returns.
     */
    fun replaceFragment(fragment: WFMapPremiumFragment?) {
        if (fragment == null) return
        childFragmentManager.beginTransaction().apply {
            replace(R.id.i8, fragment, fragment.title)
            commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when getAppCompatActivity() returns null. Otherwise the toolbar becomes the
        // action bar with an up arrow and an empty title.
        getAppCompatActivity()?.apply {
            setSupportActionBar(findViewById<MaterialToolbar>(ResourceIds.ViewIds.appbar_toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = ""
        }
        // The !! makes a missing WFLocationBean argument throw a NullPointerException. This screen
        // cannot open without one.
        bean = FragmentArgs.INSTANCE.getParcelableArg<WFLocationBean>(this)!!
        // 0 shows the radar map, 1 the VIP feature radar map
        if (SpUtils.getInstance().getInt("sp_map_fragment_choose", 0) == 0) {
            replaceFragment(FragmentArgs.INSTANCE.createWithParcelable(WFRadarFragment::class.java, bean))
            requireView().findViewById<TextView>(ResourceIds.ViewIds.tv_map_feature_child_one)
                .setBackground(resources.getDrawable(R.drawable.hi))
            requireView().findViewById<TextView>(ResourceIds.ViewIds.tv_map_feature_child_two)
                .setBackground(resources.getDrawable(R.drawable.hh))

        } else {
            // When the stored choice is 1 but the VIP check now fails, no child is placed and the
            // tab backgrounds are left as they are; only the dialog is shown.
            if (ProStatusStore.isVipRemoveAdsPro()) {
                replaceFragment(FragmentArgs.INSTANCE.createWithParcelable(WFFeatureRadarFragment::class.java, bean))
                requireView().findViewById<TextView>(ResourceIds.ViewIds.tv_map_feature_child_one)
                    .setBackground(resources.getDrawable(R.drawable.hh))
                requireView().findViewById<TextView>(ResourceIds.ViewIds.tv_map_feature_child_two)
                    .setBackground(resources.getDrawable(R.drawable.hi))
            } else {
                FragmentArgs.INSTANCE.showDialog(VipFeatureDialogFragment::class.java, childFragmentManager, null, null, null)
            }
        }
        // Both labels come from the same string kp, and the second one gets the suffix "-VIP".
        requireView().findViewById<TextView>(ResourceIds.ViewIds.tv_map_feature_child_one).setText(
            resources.getString(R.string.kp) + ""
        )
        requireView().findViewById<TextView>(ResourceIds.ViewIds.tv_map_feature_child_two).setText(
            resources.getString(R.string.kp) + "-VIP"
        )
        // The tab whose fragment is showing gets background hi and the other gets hh. This tab
        // needs no VIP check: it stores 0, makes the menu button visible and resets its icon to
        // ih, the icon the menu toggle uses for a hidden filter layout.
        requireView().findViewById<View>(ResourceIds.ViewIds.tv_map_feature_child_one)
            .setDebouncedClick {
                replaceFragment(FragmentArgs.INSTANCE.createWithParcelable(WFRadarFragment::class.java, bean))
                requireView().findViewById<TextView>(ResourceIds.ViewIds.tv_map_feature_child_one)
                    .setBackground(resources.getDrawable(R.drawable.hi))
                requireView().findViewById<TextView>(ResourceIds.ViewIds.tv_map_feature_child_two)
                    .setBackground(resources.getDrawable(R.drawable.hh))
                SpUtils.getInstance().putInt("sp_map_fragment_choose", 0)
                requireView().findViewById<ImageView>(ResourceIds.ViewIds.iv_men_button)
                    .visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ResourceIds.ViewIds.iv_men_button)
                    .setImageDrawable(requireActivity().resources.getDrawable(R.drawable.ih))
            }
        requireView().findViewById<View>(ResourceIds.ViewIds.tv_map_feature_child_two)
            .setDebouncedClick {
                // The status is read at tap time, so a purchase made after the view was created
                // takes effect here.
                val isVip = ProStatusStore.isVipRemoveAdsPro()
                if (isVip) {
                    replaceFragment(FragmentArgs.INSTANCE.createWithParcelable(WFFeatureRadarFragment::class.java, bean))
                    requireView().findViewById<TextView>(ResourceIds.ViewIds.tv_map_feature_child_one)
                        .setBackground(resources.getDrawable(R.drawable.hh))
                    requireView().findViewById<TextView>(ResourceIds.ViewIds.tv_map_feature_child_two)
                        .setBackground(resources.getDrawable(R.drawable.hi))
                    // Only a successful switch stores 1. A non-VIP tap keeps the earlier stored
                    // choice.
                    SpUtils.getInstance().putInt("sp_map_fragment_choose", 1)
                } else {
                    FragmentArgs.INSTANCE.showDialog(VipFeatureDialogFragment::class.java, childFragmentManager, null, null, null)
                }
                requireView().findViewById<ImageView>(ResourceIds.ViewIds.iv_men_button)
                    .setImageDrawable(requireActivity().resources.getDrawable(R.drawable.ih))
            }

        // This step needs the first child of childFragmentManager to be a WFMapPremiumFragment
        // whose view holds ctl_filter_layout. Otherwise the cast or the !! throws.
        requireView().findViewById<View>(ResourceIds.ViewIds.iv_men_button)
            .setDebouncedClick {
                // If the filter layout is visible, it is set to GONE and the icon becomes ih. If
                // not, it becomes VISIBLE and the icon becomes i1. Each tap therefore flips both
                // together.
                if ((childFragmentManager.fragments[0] as WFMapPremiumFragment).view?.findViewById<LinearLayout>(
                        ResourceIds.ViewIds.ctl_filter_layout
                    )!!.visibility == View.VISIBLE
                ) {
                    (childFragmentManager.fragments[0] as WFMapPremiumFragment).view?.findViewById<LinearLayout>(
                        ResourceIds.ViewIds.ctl_filter_layout
                    )!!.visibility = View.GONE
                    requireView().findViewById<ImageView>(ResourceIds.ViewIds.iv_men_button)
                        .setImageDrawable(requireActivity().resources.getDrawable(R.drawable.ih))
                } else {
                    (childFragmentManager.fragments[0] as WFMapPremiumFragment).view?.findViewById<LinearLayout>(
                        ResourceIds.ViewIds.ctl_filter_layout
                    )!!.visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(ResourceIds.ViewIds.iv_men_button)
                        .setImageDrawable(requireActivity().resources.getDrawable(R.drawable.i1))
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the inflated view to the fragment manager.
        return inflater.inflate(R.layout.em, container, false)
    }


}
