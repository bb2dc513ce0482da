package com.jalreren.tool.apps.weather.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.jalreren.tool.apps.commonutil.AdGate;
import com.jalreren.tool.apps.commonutil.CommonIntents;
import com.jalreren.tool.apps.fivestar.RateImeDialog;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.AppConstants;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.base.WFBaseDialogFragment;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
        d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u000f2\u00020\u0001:\u0001\u000fB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0006J\u0012\u0010\u0007\u001a\u00020\u00062\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0016J\u0012\u0010\n\u001a\u00020\u000b2\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0016J\u001c\u0010\f\u001a\u00020\u00062\u0006\u0010\r\u001a\u00020\u000e2\n\b\u0001\u0010\b\u001a\u0004\u0018\u00010\tH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010",
        d2 = {"Lcom/jalreren/tool/apps/weather/ui/home/WFFiveRateTipDialogFragment;", "Lcom/jalreren/tool/apps/weather/ui/base/WFBaseDialogFragment;", "()V", "isCloseActivity", "", "gotoFeedback", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onCreateDialog", "Landroid/app/Dialog;", "onViewCreated", "view", "Landroid/view/View;", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48
)
public final class WFFiveRateTipDialogFragment extends WFBaseDialogFragment {
   private boolean isCloseActivity;
   @NotNull
   public static final WFFiveRateTipDialogFragment.Companion Companion = new WFFiveRateTipDialogFragment.Companion((DefaultConstructorMarker) null);

   @Override
   public void onInitialize() {
   }

   public final void gotoFeedback() {
      try {
         Intent email = new Intent(android.content.Intent.ACTION_SEND);
         email.putExtra("android.intent.extra.EMAIL", new String[]{AppConstants.getSupportEmail()});
         AdGate.Companion adGate = AdGate.Companion;
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         email.putExtra("android.intent.extra.SUBJECT", Intrinsics.stringPlus("feedback-v", adGate.getVersionName(context)));
         email.putExtra("android.intent.extra.TEXT", "");
         email.setType("message/rfc822");
         Context hostContext = this.getContext();
         if (hostContext != null) {
            hostContext.startActivity(Intent.createChooser(email, "Choose an Email client :"));
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppSettings.RateMe.INSTANCE.setLastestRateTime(System.currentTimeMillis());
      Bundle arguments = this.getArguments();
      boolean closeActivity;
      if (arguments != null) {
         closeActivity = arguments.getBoolean("data", false);
      } else {
         closeActivity = false;
      }

      this.isCloseActivity = closeActivity;
   }

   @Override
   @NotNull
   public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
      Dialog dialog = RateImeDialog.create(this.getContext(), new RateImeDialog.RateDialogListener() {
         @Override
         public void onLaterClick() {
            AnalyticsHelper.INSTANCE.logEvent("\u8bc4\u4ef7dialog", "\u70b9\u51fb\u6309\u94ae", "LATER");
            if (WFFiveRateTipDialogFragment.access$isCloseActivity$p(WFFiveRateTipDialogFragment.this)) {
               Activity activity = WFFiveRateTipDialogFragment.this.getActivity();
               if (activity != null) {
                  activity.finish();
               }
            } else {
               WFFiveRateTipDialogFragment.this.dismissAllowingStateLoss();
            }

         }

         @Override
         public void onRated(int rating) {
            AnalyticsHelper.INSTANCE.logEvent("\u8bc4\u4ef7dialog", "\u8bc4\u5206", String.valueOf(rating));
            WFFiveRateTipDialogFragment fragment = WFFiveRateTipDialogFragment.this;

            try {
               if (rating == 5) {
                  AppSettings.RateMe.INSTANCE.setRateFiveStar(true);
                  CommonIntents.Companion commonIntents = CommonIntents.Companion;
                  Context ctx = fragment.getContext();
                  Intrinsics.checkNotNull(ctx);
                  commonIntents.openAppRating(ctx);
               } else {
                  fragment.gotoFeedback();
                  Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.feedback_toast), 0).show();
               }

               if (WFFiveRateTipDialogFragment.access$isCloseActivity$p(fragment)) {
                  Activity activity = fragment.getActivity();
                  if (activity != null) {
                     activity.finish();
                  }
               } else {
                  fragment.dismissAllowingStateLoss();
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }

         }

         @Override
         public void onNoThanksClick() {
            AnalyticsHelper.INSTANCE.logEvent("\u8bc4\u4ef7dialog", "\u70b9\u51fb\u6309\u94ae", "NO THANKS");
            if (WFFiveRateTipDialogFragment.access$isCloseActivity$p(WFFiveRateTipDialogFragment.this)) {
               Activity activity = WFFiveRateTipDialogFragment.this.getActivity();
               if (activity != null) {
                  activity.finish();
               }
            } else {
               WFFiveRateTipDialogFragment.this.dismissAllowingStateLoss();
            }

         }
      });
      WFFiveRateTipDialogFragment thisFragment = this;
      dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onDialogKey(thisFragment, dialogInterface, keyCode, event));
      dialog.setOnCancelListener(dialogInterface -> onDialogCancel(thisFragment, dialogInterface));
      dialog.setCancelable(false);
      Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
      return dialog;
   }

   @Override
   public void onViewCreated(@NotNull View view, @androidx.annotation.Nullable @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);

      try {
         Dialog dialog = this.getDialog();
         if (dialog != null) {
            dialog.requestWindowFeature(1);
            Window window = dialog.getWindow();
            if (window != null) {
               window.setBackgroundDrawable(new ColorDrawable(0));
            }
         }

         this.setCancelable(false);
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public static final boolean access$isCloseActivity$p(WFFiveRateTipDialogFragment $this) {
      return $this.isCloseActivity;
   }

   private static final boolean onDialogKey(WFFiveRateTipDialogFragment this$0, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Back key released
      if (keyCode == 4 && event.getAction() == 1) {
         if (this$0.isCloseActivity) {
            Activity activity = this$0.getActivity();
            if (activity != null) {
               activity.finish();
            }
         } else {
            this$0.dismissAllowingStateLoss();
            this$0.onCancel(dialogInterface);
         }

         return true;
      }
      return false;
   }

   private static final void onDialogCancel(WFFiveRateTipDialogFragment this$0, DialogInterface dialogInterface) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.dismissAllowingStateLoss();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      // Uses false for isCloseActivity when bit 2 of the mask is set
      public static void show2$default(WFFiveRateTipDialogFragment.Companion companion, FragmentManager fragmentManager, boolean isCloseActivity, int mask, Object marker) {
         if ((mask & 2) != 0) {
            isCloseActivity = false;
         }

         companion.show2(fragmentManager, isCloseActivity);
      }

      public final void show2(@NotNull FragmentManager fragmentManager, boolean isCloseActivity) {
         Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");

         try {
            WFFiveRateTipDialogFragment fragment = new WFFiveRateTipDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("data", isCloseActivity);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(bundle);
            fragment.show(fragmentManager, "");
         } catch (Throwable e) {
            e.printStackTrace();
         }

      }
   }
}
