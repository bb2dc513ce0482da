package com.jalreren.tool.apps.weather.ui.theme.icon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.model.IconTheme;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager;
import com.jalreren.tool.apps.weather.ui.theme.ApplyWidgetDialog;
import com.jalreren.tool.apps.weather.ui.theme.WidgetStyleViewModel;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Unit;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
        d1 = {"\u0000J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\u0012\u0010\u0017\u001a\u00020\u00182\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0016J&\u0010\u001b\u001a\u0004\u0018\u00010\u001c2\u0006\u0010\u001d\u001a\u00020\u001e2\b\u0010\u001f\u001a\u0004\u0018\u00010 2\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0016J\u001a\u0010!\u001a\u00020\u00182\u0006\u0010\"\u001a\u00020\u001c2\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.¢\u0006\u0002\n\u0000R\u001c\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001e\u0010\u000b\u001a\u00020\f8\u0006@\u0006X\u0087.¢\u0006\u000e\n\u0000\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086.¢\u0006\u000e\n\u0000\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016¨\u0006#"},
        d2 = {"Lcom/jalreren/tool/apps/weather/ui/theme/icon/IconStyleFragment;", "Lcom/jalreren/tool/apps/weather/ui/base/WFBaseFragment;", "()V", "adapter", "Lcom/jalreren/tool/apps/weather/ui/theme/icon/IconStyleAdapter;", "dialog", "Lcom/jalreren/tool/apps/weather/ui/theme/ApplyWidgetDialog;", "getDialog", "()Lcom/jalreren/tool/apps/weather/ui/theme/ApplyWidgetDialog;", "setDialog", "(Lcom/jalreren/tool/apps/weather/ui/theme/ApplyWidgetDialog;)V", "factory", "Landroidx/lifecycle/ViewModelProvider$Factory;", "getFactory", "()Landroidx/lifecycle/ViewModelProvider$Factory;", "setFactory", "(Landroidx/lifecycle/ViewModelProvider$Factory;)V", "viewModel", "Lcom/jalreren/tool/apps/weather/ui/theme/StyleViewModel;", "getViewModel", "()Lcom/jalreren/tool/apps/weather/ui/theme/StyleViewModel;", "setViewModel", "(Lcom/jalreren/tool/apps/weather/ui/theme/StyleViewModel;)V", "onActivityCreated", "", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "onViewCreated", "view", "app_release"},
        k = 1,
        mv = {1, 5, 1},
        xi = 48
)
public final class IconStyleFragment extends WFBaseFragment {

    private IconStyleAdapter adapter;
    @Inject
    public ViewModelProvider.Factory factory;
    public WidgetStyleViewModel viewModel;

    @Nullable
    private ApplyWidgetDialog dialog;

    public IconStyleFragment() {  }


    public final void setFactory(@NotNull ViewModelProvider.Factory factory) {
        Intrinsics.checkNotNullParameter(factory, "<set-?>");
        this.factory = factory;
    }

    @Nullable
    public final ApplyWidgetDialog getDialog() {
        return this.dialog;
    }

    public final void setDialog(@Nullable ApplyWidgetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void  onInitialize() {

    }

    public final void setViewModel(@NotNull WidgetStyleViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    @NotNull
    public final ViewModelProvider.Factory getFactory() {
        ViewModelProvider.Factory factory = this.factory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }

        return factory;
    }

    @NotNull
    public final WidgetStyleViewModel getViewModel() {
        WidgetStyleViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            ViewModelProvider.Factory provider = this.getFactory();

            ViewModel created = ViewModelProviders.of(this.requireActivity(), provider).get(WidgetStyleViewModel.class);
            Intrinsics.checkNotNullExpressionValue(created, "of(requireActivity(), provider).get(VM::class.java)");
            this.setViewModel((WidgetStyleViewModel) created);

            this.getViewModel().getIconThemes().observe(this.getViewLifecycleOwner(), it -> submitIcons(it));

        } catch (Throwable e) {
            e.printStackTrace();


        }
    }

    private final void submitIcons(List it) {
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.submitList(it);

    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View v = inflater.inflate(R.layout.et, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        IconStyleFragment fragment = this;

        try {
            IconStyleAdapter iconAdapter = new IconStyleAdapter();


            iconAdapter.setOnItemClick((theme) -> {
                Intrinsics.checkNotNullParameter(theme, "theme");
                IconTheme show = (IconTheme) theme;
                if (getViewModel() != null) {
                    if (getViewModel().getIconStyle() != show.getId()) {

                        ApplyWidgetDialog.Companion companion = ApplyWidgetDialog.Companion;
                        String message = getResources().getString(R.string.ll);
                        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.z_widget_apply_message_notification)");
                        Context context = this.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        fragment.setDialog(companion.create(message, context, new ApplyWidgetDialog.Callback() {
                            @Override
                            public void onRate(int progress) {

                                // 延迟 2 秒后应用所选图标
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    applySelection(fragment, show);
                                }, 2000);
                            }

                            @Override
                            public void onLater() {
                                Dialog dialog = fragment.getDialog();
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                            }

                            @Override
                            public void onCancel() {
                                Dialog dialog = fragment.getDialog();
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                            }

                            private void applySelection(IconStyleFragment fg, IconTheme show) {
                                Intrinsics.checkNotNullParameter(fragment, "$this_tryCatch");
                                Intrinsics.checkNotNullParameter(show, "$theme");

                                fragment.getViewModel().setIconStyle(show.getId());
                                // The choice is kept even when the user has left the screen;
                                // the rest needs the attached fragment.
                                if (!fragment.isAdded()) {
                                    return;
                                }
                                RecyclerView.Adapter adp = fragment.getAdapter(fragment);
                                if (adp == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                adp.notifyDataSetChanged();

                                Toast toast = Toast.makeText(fragment.getContext(), fragment.getText(R.string.ju), Toast.LENGTH_SHORT);
                                toast.show();

                                AnalyticsHelper.INSTANCE.logEvent("选择ICON", "选择ICON", Integer.valueOf(show.getId()));

                                Dialog dialog = fragment.getDialog();

                                if (dialog != null) {
                                    dialog.cancel();
                                }

                                try {
                                    FadInterManager.INSTANCE.showInterstitialAd(fragment.requireActivity(),
                                        EmptyActionFirst.INSTANCE, EmptyActionSecond.INSTANCE);
                                } catch (Throwable th3) {
                                    th3.printStackTrace();
                                }

                            }
                        }));

                        Dialog dlg = this.getDialog();
                        if (dlg != null) {
                            dlg.show();
                        }
                    }
                }

                return Unit.INSTANCE;
            });
            Unit unit = Unit.INSTANCE;

            adapter = iconAdapter;


        RecyclerView recycler_view=(RecyclerView)this.getView().findViewById(ResourceIds.ViewIds.recycler_view);
            recycler_view.setAdapter(adapter);

        RecyclerView recycler_view2=(RecyclerView)this.getView().findViewById(ResourceIds.ViewIds.recycler_view);
        IconGridSpacing gridSpacing=new IconGridSpacing();

        recycler_view2.addItemDecoration(gridSpacing);

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static final IconStyleAdapter getAdapter(IconStyleFragment $this) {
        IconStyleAdapter adapter = $this.adapter;

        return adapter;
    }
}
