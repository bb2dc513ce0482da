/*
 * Swallows every error so an Rx subscription ends quietly.
 */
package com.jalreren.tool.apps.weather.fetures.service

import io.reactivex.functions.Consumer

internal object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
