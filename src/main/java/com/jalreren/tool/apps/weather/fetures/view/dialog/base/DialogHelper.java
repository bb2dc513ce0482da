/*
 * Creates a dialog from its class by reflection and shows it, tagged with the class's simple name.
 * A BaseDialogFragment also gets the given callback and dismiss action before it is shown.
 * Separately, it holds DialogItem entries made with DialogItem.Builder, each pairing a dialog
 * class with a condition and keyed by an int priority.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Map;
import java.util.TreeMap;

/**
 * Shows the legacy dialogs by class, and keeps the dialogs that may open, each under the condition
 * its caller gives.
 */
public class DialogHelper {

    /**
     * Each DialogItem holds one; the builder's default returns true.
     */
    public interface Condition {
        boolean check();
    }

    public static class DialogItem {
        final Class<? extends DialogFragment> dialogClass;
        final Condition condition;

        DialogItem(Builder builder) {
            this.dialogClass = builder.dialogClass;
            this.condition = builder.condition;
        }

        public static class Builder {
            private final Class<? extends DialogFragment> dialogClass;
            /**
             * Default condition: an item built without setCondition always passes its check.
             */
            private Condition condition = () -> true;

            public Builder(Class<? extends DialogFragment> dialogClass) {
                this.dialogClass = dialogClass;
            }

            public Builder setCondition(Condition condition) {
                this.condition = condition;
                return this;
            }

            public DialogItem build() {
                return new DialogItem(this);
            }
        }
    }

    /**
     * TreeMap keeps items in ascending priority order. Adding twice with the same priority
     * replaces the earlier item.
     */
    private final Map<Integer, DialogItem> dialogs = new TreeMap<>();

    public void addDialog(int priority, DialogItem item) {
        dialogs.put(priority, item);
    }

    public static DialogFragment show(FragmentManager fm, Class<? extends DialogFragment> dialogClass) {
        return show(fm, dialogClass, null, null);
    }

    public static DialogFragment show(FragmentManager fm, Class<? extends DialogFragment> dialogClass,
                                      BaseDialogFragment.BaseWeatherDialogCallback listener, Runnable onDismiss) {
        // Returns null without showing when there is no manager or its state is already saved,
        // because DialogFragment.show commits a transaction, and that throws after
        // onSaveInstanceState.
        if (fm == null || fm.isStateSaved()) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; otherwise the reflective failure is
            // rethrown below as an IllegalStateException.
            DialogFragment dialog = dialogClass.newInstance();
            if (dialog instanceof BaseDialogFragment) {
                ((BaseDialogFragment) dialog).listener = listener;
                ((BaseDialogFragment) dialog).onDismiss = onDismiss;
            }
            // The tag is the simple class name, so findFragmentByTag with that name finds the
            // shown dialog.
            dialog.show(fm, dialogClass.getSimpleName());
            return dialog;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
