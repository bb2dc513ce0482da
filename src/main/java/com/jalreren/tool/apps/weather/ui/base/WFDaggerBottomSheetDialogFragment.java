/*
 * AndroidSupportInjection.inject looks for an injector on the parent fragments, then the activity,
 * then the application, and fills the fields through
 * WFDaggerBottomSheetDialogFragment_MembersInjector. androidInjector() then serves the child
 * fragments that ask this sheet.
 */
package com.jalreren.tool.apps.weather.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * A bottom sheet that is injected on attach and injects its child fragments.
 */
public abstract class WFDaggerBottomSheetDialogFragment extends BottomSheetDialogFragment implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> androidInjector;

    public DispatchingAndroidInjector<Fragment> childFragmentInjector;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injects before super.onAttach so the fields are set before any child fragment is
        // restored and asks for them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Null until inject has run in onAttach.
        return androidInjector;
    }
}
