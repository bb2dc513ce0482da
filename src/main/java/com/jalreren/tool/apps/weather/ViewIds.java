package com.jalreren.tool.apps.weather;

/**
 * View ids under the names some screens use for them: each constant is the R.id of the same name.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final class id {
        private id() {
        }

        public static final int recycler_view = R.id.recycler_view;
    }
}
