/*
 * Shows an add-location card and an optional back button inside the home screen. onCreate reads
 * the back button's visibility from the fragment arguments. onViewCreated then fetches the
 * activity-scoped WFHomeViewModel through the injected factory and wires the two clicks. Tapping
 * the card starts city search with request code 10, and the result goes to the parent fragment.
 * Tapping back moves the shared home pager to page 0.
 */
package com.jalreren.tool.apps.weather.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.city.WFSearchCityActivity;
import com.jalreren.tool.apps.weather.util.ClickUtilsKt;
import com.jalreren.tool.apps.weather.util.FragmentArgs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WFAddLocationFragment extends WFBaseFragment {

    /**
     * Assigned by the injector. It must be set before onViewCreated, which uses it to build the
     * view model.
     */
    @Inject
    public ViewModelProvider.Factory factory;

    private WFHomeViewModel viewModel;

    /**
     * Set to true only as the last step of onViewCreated, after every view is wired.
     */
    private boolean loadedView = false;

    /**
     * Defaults to true and is overwritten in onCreate from the fragment's arguments.
     */
    private boolean isShowBackBtn = true;

    @Override
    public void onInitialize() {
    }

    public final void setFactory(@NotNull ViewModelProvider.Factory factory) {
        this.factory = factory;
    }

    @NotNull
    public final ViewModelProvider.Factory getFactory() {
        return factory;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowBackBtn = FragmentArgs.INSTANCE.getBooleanArg(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.eb, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewModelProvider.Factory provider = getFactory();
        // Scoping to requireActivity gives every fragment of the same activity one shared
        // WFHomeViewModel, so a page change made here is seen by the rest of the home screen.
        ViewModel model = ViewModelProviders.of(requireActivity(), provider).get(WFHomeViewModel.class);
        viewModel = (WFHomeViewModel) model;
        View root = getView();
        ((RelativeLayout) (root == null ? null : root.findViewById(ResourceIds.ViewIds.card_view))).setOnClickListener(v -> openSearchCity(this, v));
        View root2 = getView();
        View btn_back = (root2 == null ? null : root2.findViewById(ResourceIds.ViewIds.btn_back));
        // The click action is resetPage, which reads viewModel when the button is tapped. That
        // field was assigned just above, so it is set before any click can arrive.
        ClickUtilsKt.clickDelay$default(btn_back, 0L, new resetPage(), 1, null);
        View root3 = getView();
        View btn_back2 = (root3 == null ? null : root3.findViewById(ResourceIds.ViewIds.btn_back));
        // GONE rather than INVISIBLE, so a hidden button also takes no layout space.
        btn_back2.setVisibility(isShowBackBtn?View.VISIBLE:View.GONE);

        loadedView = true;

    }

    /**
     * The search starts from the parent fragment, so its result with request code 10 goes there,
     * not here. If this fragment is not nested in another fragment, requireParentFragment throws;
     * the error is caught, printed, and the tap does nothing.
     */
    private static final void openSearchCity(final WFAddLocationFragment owner, final View view) {
        try{
            WFSearchCityActivity.Companion companion = WFSearchCityActivity.Companion;
            Fragment parent = owner.requireParentFragment();
            companion.startForResult(parent, 10);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    // Moves the home pager back to the first page
    private final class resetPage extends Lambda<Unit> implements Function0<Unit> {
        resetPage() {
            // Arity 0 matches Function0: invoke takes no arguments.
            super(0);
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        private final void invokeAction() {
            WFHomeViewModel map = viewModel;
            // Page 0 is the first pager page; observers of the shared view model react to the new
            // position.
            map.updatePagePosition(0);
        }
    }
}
