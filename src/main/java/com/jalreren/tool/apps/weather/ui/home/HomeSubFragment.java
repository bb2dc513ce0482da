package com.jalreren.tool.apps.weather.ui.home;

import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;

/**
 * A fragment of the home screen that HomeProvidersModule and FifthFragmentSubcomponentModule
 * declare for injection; it shows nothing of its own.
 */
public final class HomeSubFragment extends WFBaseFragment {
}
