/*
 * Builds fragments by reflection and passes each one a single argument stored under the key
 * K_ARGS, which typed getters read back later. Each create method calls the class's no-argument
 * constructor, wraps the value in a new Bundle and sets that bundle as the arguments. The getter
 * used later must match the stored type, because every method shares the key. If instantiation
 * fails, the exception is printed, the fragment stays null and Intrinsics.checkNotNull throws, so
 * callers get an exception instead of null. showDialog and dismissDialog add and remove dialog
 * fragments by tag.
 */
package com.jalreren.tool.apps.weather.util;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Fragment传参帮助类
 *
 */


public final class FragmentArgs {

    @NotNull
    public static final FragmentArgs INSTANCE = new FragmentArgs();

    /**
     * Every typed setter and getter uses this one key, so a fragment holds one typed value through
     * this helper. A bundle passed to createWithBundle or showDialog is used as given.
     */
    private static final String ARGS_KEY = "K_ARGS";

    private FragmentArgs() {
    }

    /**
     * <p>创建一个新的Fragment实例，用于作为参数返回</p>
     *
     * @param tClass Fragment
     * @return newInstance
     */
    @NotNull
    public final <T extends Fragment> T createFragment(@NotNull final Class<T> tClass) {
        T fragment = null;
        try {
            // newInstance needs an accessible no-argument constructor; without one the fragment
            // stays null and the check below throws.
            fragment = tClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNull(fragment);
        return fragment;
    }

    @NotNull
    public final <T extends Fragment> T createWithIntArg(@NotNull final Class<T> tClass, int args) {
        T fragment = null;
        try {
            fragment = tClass.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt(ARGS_KEY, args);
            Intrinsics.checkNotNull(fragment);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNull(fragment);
        return fragment;
    }

    @NotNull
    public final <T extends Fragment> T createWithBundle(@NotNull final Class<T> tClass, @NotNull Bundle bundle) {
        T fragment = null;
        try {
            fragment = tClass.newInstance();
            Intrinsics.checkNotNull(fragment);
            fragment.setArguments(bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNull(fragment);
        return fragment;
    }

    @NotNull
    public final <T extends Fragment> T createWithParcelable(@NotNull final Class<T> tClass, @Nullable Parcelable parcelable) {
        // A null value skips the bundle entirely, so getArguments later returns null and the
        // getters fall back to their defaults; for example, getStringArg gives null.
        if (parcelable == null) {
            return createFragment(tClass);
        }
        T fragment = null;
        try {
            fragment = tClass.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelable(ARGS_KEY, parcelable);
            Intrinsics.checkNotNull(fragment);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNull(fragment);
        return fragment;
    }

    @NotNull
    public final <T extends Fragment> T createWithString(@NotNull final Class<T> tClass, @Nullable String arg) {
        // A null string falls back to createFragment, as in createWithParcelable.
        if (arg == null) {
            return createFragment(tClass);
        }
        T fragment = null;
        try {
            fragment = tClass.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString(ARGS_KEY, arg);
            Intrinsics.checkNotNull(fragment);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNull(fragment);
        return fragment;
    }

    @NotNull
    public final <T extends Fragment> T createWithStringList(@NotNull final Class<T> tClass, @Nullable ArrayList<String> strList) {
        // A null list falls back to createFragment in the same way.
        if (strList == null) {
            return createFragment(tClass);
        }
        T fragment = null;
        try {
            fragment = tClass.newInstance();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(ARGS_KEY, strList);
            Intrinsics.checkNotNull(fragment);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNull(fragment);
        return fragment;
    }

    @NotNull
    public final <T extends Fragment> T createWithParcelableList(@NotNull final Class<T> tClass, @NotNull List<? extends Parcelable> arg) {
        T fragment = null;
        try {
            fragment = tClass.newInstance();
            Bundle bundle = new Bundle();
            // The list is copied into an ArrayList because Bundle.putParcelableArrayList accepts
            // only that type.
            bundle.putParcelableArrayList(ARGS_KEY, new ArrayList<>(arg));
            Intrinsics.checkNotNull(fragment);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNull(fragment);
        return fragment;
    }

    @NotNull
    public final <T extends Fragment> T createWithBoolean(@NotNull final Class<T> tClass, boolean args) {
        T fragment = null;
        try {
            fragment = tClass.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean(ARGS_KEY, args);
            Intrinsics.checkNotNull(fragment);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNull(fragment);
        return fragment;
    }

    @NotNull
    public final <T extends DialogFragment> T showDialog(@NotNull Class<T> tClass,
                                                       @NotNull FragmentManager manager,
                                                       @Nullable String tag,
                                                       @Nullable Parcelable parcelableArgs,
                                                       @Nullable Bundle bundleArgs) {
        T t = null;
        try {
            t = tClass.newInstance();
            // When both arguments are given, bundleArgs is set second and replaces the parcelable
            // bundle.
            if (parcelableArgs != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(ARGS_KEY, parcelableArgs);
                t.setArguments(bundle);
            }
            if (bundleArgs != null) {
                t.setArguments(bundleArgs);
            }
            // If show throws, the exception is printed and the created dialog is still returned,
            // unshown.
            t.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNull(t);
        return t;
    }

    // 按位掩码将未传入的 tag、parcelable、bundle 设为 null
    public static DialogFragment showDialog$default(FragmentArgs fragmentArgs,
                                                              Class tClass,
                                                              FragmentManager fragmentManager,
                                                              String tag,
                                                              Parcelable parcelable,
                                                              Bundle bundle,
                                                              int mask,
                                                              Object marker) {
        // Bits follow parameter order, with tClass as bit 1 and manager as bit 2. Example: mask 24
        // keeps the tag and drops both argument sources, so the dialog is shown with no arguments.
        if ((mask & 4) != 0) {
            tag = null;
        }
        if ((mask & 8) != 0) {
            parcelable = null;
        }
        if ((mask & 16) != 0) {
            bundle = null;
        }
        return fragmentArgs.showDialog(tClass, fragmentManager, tag, parcelable, bundle);
    }


    @Nullable
    public final <T extends Parcelable> T getParcelableArg(@NotNull Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        // The cast to T is unchecked, so a stored value of another Parcelable type only fails
        // where the caller uses it as T.
        return bundle == null ? null : (T) bundle.getParcelable(ARGS_KEY);
    }


    @Nullable
    public final <T extends Parcelable> ArrayList<T> getParcelableList(@NotNull Fragment fragment,
                                                                             @NotNull Class<T> tClass) {
        Bundle bundle = fragment.getArguments();
        // A missing arguments bundle gives an empty list, but a bundle with no list under the key
        // gives null, for example on a fragment made by createWithString.
        return bundle != null ? bundle.getParcelableArrayList(ARGS_KEY) : new ArrayList<T>();
    }


    public final boolean getBooleanArg(@NotNull Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        // Returns false when no arguments exist, which matches Bundle's own default for an absent
        // key.
        return bundle == null ? false : bundle.getBoolean(ARGS_KEY);
    }


    public final int getIntArg(@NotNull Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        // Returns -1 when the fragment has no arguments, but 0 when arguments exist without an int
        // under the key. A fragment from createFragment yields -1; one from createWithString
        // yields 0.
        return bundle == null ? -1 : bundle.getInt(ARGS_KEY);
    }


    @Nullable
    public final String getStringArg(@NotNull Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        return bundle == null ? null : bundle.getString(ARGS_KEY);
    }


    @Nullable
    public final ArrayList<String> getStringListArg(@NotNull Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        // Same empty-versus-null split as getParcelableList.
        return bundle != null ? bundle.getStringArrayList(ARGS_KEY) : new ArrayList<String>();
    }

    public final void dismissDialog(@Nullable FragmentManager fm, @Nullable String tag) {
        // A null manager or tag makes the call a no-op.
        if (fm == null || tag == null) {
            return;
        }
        try {
            // If the fragment under the tag is not a DialogFragment, the cast throws
            // ClassCastException, which is printed here.
            DialogFragment dialogFragment = (DialogFragment) fm.findFragmentByTag(tag);
            if (dialogFragment != null) {
                // Allowing state loss lets the dismissal go ahead after the host has saved its
                // state, where a plain dismiss would throw.
                dialogFragment.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
