package com.jalreren.tool.apps.weather.ui.theme.notification;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ViewIds;
import com.jalreren.tool.apps.weather.model.NotificationTheme;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.theme.ApplyWidgetDialog;
import com.jalreren.tool.apps.weather.ui.theme.WidgetStyleViewModel;

import javax.inject.Inject;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@Metadata(d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0017\u001a\u00020\u00182\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0016J&\u0010\u001b\u001a\u0004\u0018\u00010\u001c2\u0006\u0010\u001d\u001a\u00020\u001e2\b\u0010\u001f\u001a\u0004\u0018\u00010 2\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0016J\u001a\u0010!\u001a\u00020\u00182\u0006\u0010\"\u001a\u00020\u001c2\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u001c\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001e\u0010\u000b\u001a\u00020\f8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016\u00a8\u0006#", d2 = {"Lcom/jalreren/tool/apps/weather/ui/theme/notification/NotificationStyleFragment;", "Lcom/jalreren/tool/apps/weather/ui/base/WFBaseFragment;", "()V", "adapter", "Lcom/jalreren/tool/apps/weather/ui/theme/notification/NotificationStyleAdapter;", "dialog", "Lcom/jalreren/tool/apps/weather/ui/theme/ApplyWidgetDialog;", "getDialog", "()Lcom/jalreren/tool/apps/weather/ui/theme/ApplyWidgetDialog;", "setDialog", "(Lcom/jalreren/tool/apps/weather/ui/theme/ApplyWidgetDialog;)V", "factory", "Landroidx/lifecycle/ViewModelProvider$Factory;", "getFactory", "()Landroidx/lifecycle/ViewModelProvider$Factory;", "setFactory", "(Landroidx/lifecycle/ViewModelProvider$Factory;)V", "viewModel", "Lcom/jalreren/tool/apps/weather/ui/theme/StyleViewModel;", "getViewModel", "()Lcom/jalreren/tool/apps/weather/ui/theme/StyleViewModel;", "setViewModel", "(Lcom/jalreren/tool/apps/weather/ui/theme/StyleViewModel;)V", "onActivityCreated", "", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "onViewCreated", "view", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class NotificationStyleFragment extends WFBaseFragment {
  @Inject
  public ViewModelProvider.Factory factory;
  private NotificationStyleAdapter adapter;
  public WidgetStyleViewModel viewModel;
  @Nullable
  private ApplyWidgetDialog dialog;

  public NotificationStyleFragment() {
    super();
  }

  public static final NotificationStyleAdapter getAdapter(NotificationStyleFragment fragment) {
    return fragment.adapter;
  }

  private static final void updateThemes(NotificationStyleFragment this$0, List list) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    NotificationStyleAdapter adapter = this$0.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    adapter.setData(list);
  }

  @Override
  public void _$_clearFindViewByIdCache() {
  }

  @NotNull
  public final ViewModelProvider.Factory getFactory() {
    ViewModelProvider.Factory factory = this.factory;
    if (factory == null) {
      Intrinsics.throwUninitializedPropertyAccessException("factory");
      throw null;
    }
    return factory;
  }

  public final void setFactory(@NotNull ViewModelProvider.Factory factory) {
    Intrinsics.checkNotNullParameter(factory, "<set-?>");
    this.factory = factory;
  }

  @NotNull
  public final WidgetStyleViewModel getViewModel() {
    WidgetStyleViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
    return viewModel;
  }

  public final void setViewModel(@NotNull WidgetStyleViewModel viewModel) {
    Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
    this.viewModel = viewModel;
  }

  @Nullable
  public final ApplyWidgetDialog getDialog() {
    return dialog;
  }

  public final void setDialog(@Nullable ApplyWidgetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ViewModelProvider.Factory factory = this.getFactory();
    ViewModel viewModel = ViewModelProviders.of(this.requireActivity(), factory).get(WidgetStyleViewModel.class);
    Intrinsics.checkNotNullExpressionValue(viewModel, "of(requireActivity(), provider).get(VM::class.java)");
    this.setViewModel((WidgetStyleViewModel) viewModel);
    NotificationStyleFragment fragment = this;
    this.getViewModel().getNotificationThemes().observe(this.getViewLifecycleOwner(), list -> updateThemes(fragment, list));
  }

  @Override
  @Nullable
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.et, container, false);
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    NotificationStyleAdapter newAdapter = new NotificationStyleAdapter();
    @Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
        "", "theme", "Lcom/jalreren/tool/apps/weather/model/NotificationTheme;"}, k = 3, mv = {1, 5, 1}, xi = 48)
    final class ThemeClickListener extends Lambda implements Function1 {
      ThemeClickListener() {
        super(1);
      }

      // Asks for confirmation before switching to a theme other than the current one
      public final void onThemeClick(@NotNull NotificationTheme theme) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        if (NotificationStyleFragment.this.getViewModel().getNotificationStyle() != theme.getId()) {
          NotificationStyleFragment fragment = NotificationStyleFragment.this;
          ApplyWidgetDialog.Companion companion = ApplyWidgetDialog.Companion;
          String string = fragment.getResources().getString(R.string.ll);
          Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.z_widget_apply_message_notification)");
          Context context = NotificationStyleFragment.this.requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
          fragment.setDialog(companion.create(string, context, new ThemeApplyCallback(NotificationStyleFragment.this, theme)));
          Dialog dialog = NotificationStyleFragment.this.getDialog();
          if (dialog != null) {
            dialog.show();
          }
        }
      }

      @Override
      public Object invoke(Object item) {
        onThemeClick((NotificationTheme) item);
        return Unit.INSTANCE;
      }
    }
    newAdapter.setOnItemClick(new ThemeClickListener());
    Unit unit = Unit.INSTANCE;
    this.adapter = newAdapter;
    View rootView = this.getView();
    View noView = null;
    RecyclerView recyclerView = (RecyclerView) (rootView == null ? null
        : rootView.findViewById(ViewIds.id.recycler_view));
    NotificationStyleAdapter currentAdapter = this.adapter;
    if (currentAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    recyclerView.setAdapter(currentAdapter);
    View currentView = this.getView();
    ((RecyclerView) (currentView != null ? currentView.findViewById(ViewIds.id.recycler_view)
        : noView)).addItemDecoration(new ItemSpacingDecoration());
  }
}
