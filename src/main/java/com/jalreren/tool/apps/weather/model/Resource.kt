package com.jalreren.tool.apps.weather.model

/**
 * A result handed to the screens: the data with its state. LOADING carries data read from the
 * database only; ERROR may carry a message and the data there was.
 */
class Resource<T>(val status: Status, val data: T?, val message: String?) {
    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)

        @JvmStatic
        @JvmOverloads
        fun <T> error(msg: String? = null, data: T? = null): Resource<T> = Resource(Status.ERROR, data, msg)
    }
}
