/*
 * Holds three purchase-related flags, each as a LiveData plus an int preference (1 means on,
 * anything else off), and three in-memory price strings. The LiveData getters fill an empty
 * LiveData from the stored preference the first time they are read. The is* readers prefer the
 * live value and fall back to the preference. Setters post the new live value and write the
 * preference in the same call. The strings live only in static fields and start as null in each
 * new process.
 */
package com.jalreren.tool.apps.weather.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalreren.tool.apps.commonutil.SpUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProStatusStore {
   @NotNull
   private static final String KEY_REMOVE_ADS_PRO = "key_weather_remove_ads_pro";
   @NotNull
   private static final String KEY_VIP_REMOVE_ADS_PRO = "key_weather_vip_and_remove_ads_pro";
   @NotNull
   private static final String KEY_REMOVE_HOLDER_TIP = "sharedperfrence_remove_holder_tip";
   /**
    * Unlike the other two flags, this LiveData is also reachable directly as a public field.
    */
   @NotNull
   public static final MutableLiveData<Boolean> removeAdsProLive = new MutableLiveData<>();
   @NotNull
   private static final MutableLiveData<Boolean> vipRemoveAdsProLive = new MutableLiveData<>();
   @NotNull
   private static final MutableLiveData<Boolean> removeHolderTipLive = new MutableLiveData<>();
   @Nullable
   private static String previousToken;
   @Nullable
   private static String currentToken;
   @Nullable
   private static String alternateToken;
   @NotNull
   public static final ProStatusStore INSTANCE = new ProStatusStore();

   private ProStatusStore() {
   }

   @NotNull
   public static LiveData<Boolean> getRemoveAdsProLive() {
      if (removeAdsProLive.getValue() == null) {
         removeAdsProLive.setValue(Boolean.valueOf(isRemoveAdsPro()));
      }

      return removeAdsProLive;
   }

   @NotNull
   public static LiveData<Boolean> getVipRemoveAdsProLive() {
      if (vipRemoveAdsProLive.getValue() == null) {
         vipRemoveAdsProLive.setValue(Boolean.valueOf(isVipRemoveAdsPro()));
      }

      return vipRemoveAdsProLive;
   }

   @NotNull
   public static LiveData<Boolean> getRemoveHolderTipLive() {
      if (removeHolderTipLive.getValue() == null) {
         removeHolderTipLive.setValue(Boolean.valueOf(isRemoveHolderTip()));
      }

      return removeHolderTipLive;
   }

   // The live value wins; otherwise the stored preference (1 = enabled) is used.
   public static boolean isRemoveAdsPro() {
      Object result;
      if (removeAdsProLive.getValue() != null) {
         result = removeAdsProLive.getValue();
         Intrinsics.checkNotNull(result);
      } else if (SpUtils.PrefsManager.getInstance().getInt("key_weather_remove_ads_pro", 0) == 1) {
         result = true;
      } else {
         result = false;
      }

      return ((Boolean)result).booleanValue();
   }

   public static void setRemoveAdsPro(boolean enabled) {
      // postValue applies later on the main thread, so a read right after this call may still see
      // an earlier live value if one was already set.
      removeAdsProLive.postValue(Boolean.valueOf(enabled));
      // 1 or 0 is stored, matching the == 1 test in isRemoveAdsPro.
      SpUtils.putInt$default(SpUtils.PrefsManager.getInstance(), "key_weather_remove_ads_pro", enabled ? 1 : 0, false, 4, (Object)null);
   }

   public static boolean isVipRemoveAdsPro() {
      Object result;
      if (vipRemoveAdsProLive.getValue() != null) {
         result = vipRemoveAdsProLive.getValue();
         Intrinsics.checkNotNull(result);
      } else if (SpUtils.PrefsManager.getInstance().getInt("key_weather_vip_and_remove_ads_pro", 0) == 1) {
         result = true;
      } else {
         result = false;
      }

      return ((Boolean)result).booleanValue();
   }

   public static void setVipRemoveAdsPro(boolean enabled) {
      vipRemoveAdsProLive.postValue(Boolean.valueOf(enabled));
      SpUtils.putInt$default(SpUtils.PrefsManager.getInstance(), "key_weather_vip_and_remove_ads_pro", enabled ? 1 : 0, false, 4, (Object)null);
   }

   public static boolean isRemoveHolderTip() {
      Object result;
      if (removeHolderTipLive.getValue() != null) {
         result = removeHolderTipLive.getValue();
         Intrinsics.checkNotNull(result);
      } else if (SpUtils.PrefsManager.getInstance().getInt("sharedperfrence_remove_holder_tip", 0) == 1) {
         result = true;
      } else {
         result = false;
      }

      return ((Boolean)result).booleanValue();
   }

   public static void setRemoveHolderTip(boolean enabled) {
      removeHolderTipLive.postValue(Boolean.valueOf(enabled));
      SpUtils.putInt$default(SpUtils.PrefsManager.getInstance(), "sharedperfrence_remove_holder_tip", enabled ? 1 : 0, false, 4, (Object)null);
   }

   @Nullable
   public static String getPreviousToken() {
      // Values are held only in memory and are not written to preferences.
      return previousToken;
   }

   public static void setPreviousToken(@Nullable String value) {
      previousToken = value;
   }

   @Nullable
   public static String getCurrentToken() {
      return currentToken;
   }

   public static void setCurrentToken(@Nullable String value) {
      currentToken = value;
   }

   @Nullable
   public static String getAlternateToken() {
      return alternateToken;
   }

   public static void setAlternateToken(@Nullable String value) {
      alternateToken = value;
   }

   // The names the purchase callbacks and the ad holders call: the purchase flags under other
   // names, and the three store prices in the three in-memory strings.
   public static void setRemoveAds(boolean enabled) {
      setRemoveAdsPro(enabled);
   }

   public static void setPremium(boolean enabled) {
      setVipRemoveAdsPro(enabled);
   }

   public static boolean isPro() {
      return isRemoveAdsPro();
   }

   public static boolean isPurchased() {
      // True when either purchase flag is on, for example removeAdsPro false and vipRemoveAdsPro
      // true.
      return isRemoveAdsPro() || isVipRemoveAdsPro();
   }

   @NotNull
   public static LiveData<Boolean> getProStatus() {
      return getRemoveAdsProLive();
   }

   public static void setRemoveAdsPrice(@Nullable String price) {
      setPreviousToken(price);
   }

   public static void setPremiumPrice(@Nullable String price) {
      setCurrentToken(price);
   }

   public static void setPremiumRemoveAdsPrice(@Nullable String price) {
      setAlternateToken(price);
   }
}
