/*
 * Static setters, one for each injector field, that write the public fields of a
 * WFDaggerBottomSheetDialogFragment directly. The private constructor keeps the class from being
 * instantiated.
 */
package com.jalreren.tool.apps.weather.ui.base;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the two injectors of a WFDaggerBottomSheetDialogFragment.
 */
public final class WFDaggerBottomSheetDialogFragment_MembersInjector {
    private WFDaggerBottomSheetDialogFragment_MembersInjector() {
    }

    public static void injectAndroidInjector(WFDaggerBottomSheetDialogFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
        // Overwrites any injector already set.
        instance.androidInjector = androidInjector;
    }

    public static void injectChildFragmentInjector(WFDaggerBottomSheetDialogFragment instance, DispatchingAndroidInjector<Fragment> childFragmentInjector) {
        instance.childFragmentInjector = childFragmentInjector;
    }
}
