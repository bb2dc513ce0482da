package com.jalreren.tool.apps.weather.rx;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * < p>
 *  消息事件码
 * </p>
 */
@Metadata(
   mv = {1, 5, 1},
   k = 1,
   xi = 48,
   d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\b\n\u0002\b\u0005\u0018\u0000 \u00072\u00020\u0001:\u0001\u0007B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003¢\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006¨\u0006\b"},
   d2 = {"Lcom/jalreren/tool/apps/weather/rx/AppEvent;", "", "event", "", "(I)V", "getEvent", "()I", "Companion", "app_release"}
)
public final class EventCode {
   private final int event;
   private static final int START;
   private static final int PAUSE;
   private static final int RESUME;
   private static final int STOP;
   private static final int DESTROY;
   private static final int NONE;
   private static final int REFRESH_LOCATIONS = 6;
   @NotNull
   public static final EventCode.Companion Companion;

   public static final int getPause() {
      return PAUSE;
   }

   public static final int getResume() {
      return RESUME;
   }

   public static final int getDestroy() {
      return DESTROY;
   }

   public static final int getStop() {
      return STOP;
   }

   public static final int getNone() {
      return NONE;
   }

   public static final int getStart() {
      return START;
   }

   public final int getEvent() {
      return this.event;
   }

   public final int getCode() {
      return this.event;
   }

   // Location permission granted in the drawer (posted as resume): the home pager binds the
   // device location.
   public static final int getBindLocation() {
      return RESUME;
   }

   // Back from the system settings with the permission granted: the pager rebuilds its pages.
   public static final int getRefreshLocations() {
      return REFRESH_LOCATIONS;
   }

   public static final int getCodeRefresh() {
      return REFRESH_LOCATIONS;
   }

   /** Codes of the weather pages' own refresh cycle. */
   public static final class RefreshSource {
      private RefreshSource() {
      }

      public static int locationReady() {
         return 7;
      }

      public static int weatherLoaded() {
         return 8;
      }

      public static int refreshStarted() {
         return 9;
      }
   }

   public EventCode(int event) {
      this.event = event;
   }

   static {
      NONE = 0;
      Companion = new EventCode.Companion((DefaultConstructorMarker)null);
      START = 1;
      PAUSE = 2;
      RESUME = 3;
      STOP = 4;
      DESTROY = 5;
   }

   public static final class Companion {
      public final int getBindLocation() {
         return EventCode.getBindLocation();
      }

      public final int getRefreshLocations() {
         return EventCode.getRefreshLocations();
      }

      public final int getCodeRefresh() {
         return EventCode.getCodeRefresh();
      }

      public final int getPause() {
         return EventCode.getPause();
      }

      public final int getResume() {
         return EventCode.getResume();
      }

      public final int getDestroy() {
         return EventCode.getDestroy();
      }

      public final int getStop() {
         return EventCode.getStop();
      }

      public final int getNone() {
         return EventCode.getNone();
      }

      public final int getStart() {
         return EventCode.getStart();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
