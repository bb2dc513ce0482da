/*
 * Shared stateless RxJava predicate whose INSTANCE lets collections with at least one element
 * through and drops empty ones.
 */
package com.jalreren.tool.apps.weather.rx;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Predicate that passes only non-empty collections.
 */
public final class NonEmptyPredicate implements Predicate<Collection<? extends Object>> {
   @NotNull
   public static final NonEmptyPredicate INSTANCE = new NonEmptyPredicate();

   @Override
   public boolean test(@NotNull Collection<? extends Object> t) {
      // A null collection fails this check with an exception instead of returning false.
      Intrinsics.checkNotNullParameter(t, "t");
      return !t.isEmpty();
   }

   private NonEmptyPredicate() {
   }
}
