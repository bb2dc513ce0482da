/*
 * Static helpers for Android views, LiveData, ViewModels, Parcels, lazy values and fragment
 * transactions, each taking the extended object as its first parameter and keeping no state. Entry
 * points check their non-null parameters through Intrinsics first, so a null argument throws
 * before any work starts. The inflate overloads all end in one inflate call. The default-argument
 * bridge supplies attachToRoot. map and switchMap pass their lambdas through private invokers that
 * Transformations calls for each source value.
 */
package com.jalreren.tool.apps.weather.helpers;

import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AndroidExtKt {
    @NotNull
    public static final LayoutInflater getLayoutInflate(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        LayoutInflater from = LayoutInflater.from(view.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        return from;
    }

    @NotNull
    public static final View inflate(@NotNull ViewGroup parent, @LayoutRes int layout, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(parent, "<this>");
        // Passing parent even when attachToRoot is false lets the inflater apply the parent's
        // LayoutParams to the layout's root. With attachToRoot true, the returned view is parent
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layout, parent, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(layout, this, attachToRoot)");
        return inflate;
    }

    // Default-argument bridge: attachToRoot falls back to false when its mask bit is set.
    public static View inflate$default(ViewGroup viewGroup, int layout, boolean attachToRoot, int mask, Object marker) {
        // Bit 2 marks the third parameter as omitted. With mask 2 the call becomes inflate(parent,
        // layout, false) whatever attachToRoot held; with mask 0 the given value passes through.
        if ((mask & 2) != 0) {
            attachToRoot = false;
        }
        return inflate(viewGroup, layout, attachToRoot);
    }

    // inflate under the name its Java callers use.
    public static View inflate2(ViewGroup viewGroup, int layout, boolean attachToRoot) {
        return inflate(viewGroup, layout, attachToRoot);
    }

    /**
     * This behaves exactly like inflate$default, so the passed attachToRoot is ignored whenever
     * bit 2 of mask is set.
     */
    public static View inflate2(ViewGroup viewGroup, int layout, boolean attachToRoot, int mask, Object marker) {
        return inflate$default(viewGroup, layout, attachToRoot, mask, marker);
    }

    public static View inflate2$default(ViewGroup viewGroup, int layout, boolean attachToRoot, int mask, Object marker) {
        return inflate$default(viewGroup, layout, attachToRoot, mask, marker);
    }

    @NotNull
    public static final <X, Y> LiveData<Y> map(@NotNull LiveData<X> source, @NotNull final Function1<? super X, ? extends Y> body) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(body, "body");
        // Transformations.map calls the lambda on the main thread for each value the source emits
        // while the result is observed. The result holds whatever body returns, null included.
        LiveData mapped = Transformations.map(source, value -> invokeMapBody(body, value));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(this, body)");
        return mapped;
    }

    private static final Object invokeMapBody(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return tmp0.invoke(value);
    }

    /**
     * The ViewModel comes from the host activity's store, so every fragment of that activity
     * asking for vmClass gets the same instance. requireActivity throws if the fragment is not
     * attached.
     */
    public static final <VM extends androidx.lifecycle.ViewModel> VM activityViewModelProvider(Fragment fragment, ViewModelProvider.Factory provider, Class<VM> vmClass) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(provider, "provider");
        ViewModelProvider vmProvider = ViewModelProviders.of(fragment.requireActivity(), provider);
        // The factory is consulted only when the store holds no instance of vmClass yet; otherwise
        // the stored instance is returned.
        androidx.lifecycle.ViewModel viewModel = vmProvider.get(vmClass);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(requireActivity(), provider).get(VM::class.java)");
        return (VM) viewModel;
    }

    public static final <VM extends androidx.lifecycle.ViewModel> VM viewModelProvider(FragmentActivity activity, ViewModelProvider.Factory provider, Class<VM> vmClass) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(provider, "provider");
        ViewModelProvider vmProvider = ViewModelProviders.of(activity, provider);
        androidx.lifecycle.ViewModel viewModel = vmProvider.get(vmClass);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, provider).get(VM::class.java)");
        return (VM) viewModel;
    }

    public static final <VM extends androidx.lifecycle.ViewModel> VM fragmentViewModelProvider(Fragment fragment, ViewModelProvider.Factory provider, Class<VM> vmClass) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(provider, "provider");
        ViewModelProvider vmProvider = ViewModelProviders.of(fragment, provider);
        androidx.lifecycle.ViewModel viewModel = vmProvider.get(vmClass);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, provider).get(VM::class.java)");
        return (VM) viewModel;
    }

    public static final <VM extends androidx.lifecycle.ViewModel> VM parentViewModelProvider(Fragment fragment, ViewModelProvider.Factory provider, Class<VM> vmClass) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // A fragment that is not nested gets null here, and the check below then throws, so this
        // works only from a child fragment.
        Fragment parentFragment = fragment.getParentFragment();
        Intrinsics.checkNotNull(parentFragment);
        ViewModelProvider vmProvider = ViewModelProviders.of(parentFragment, provider);
        androidx.lifecycle.ViewModel viewModel = vmProvider.get(vmClass);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(parentFragment!!, provider).get(VM::class.java)");
        return (VM) viewModel;
    }

    public static final <T> void setValueIfNew(@NotNull MutableLiveData<T> liveData, @Nullable T newValue) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        // areEqual is a null-safe equals, so setting null over null, or an equal but distinct
        // object, is skipped and observers are not notified.
        if (!Intrinsics.areEqual(liveData.getValue(), newValue)) {
            // setValue must run on the main thread; postValueIfNew is the variant for other
            // threads.
            liveData.setValue(newValue);
        }
    }

    public static final <T> void postValueIfNew(@NotNull MutableLiveData<T> liveData, @Nullable T newValue) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        // The comparison uses the value set at call time. postValue delivers later on the main
        // thread, and of several posts before delivery only the last is dispatched.
        if (!Intrinsics.areEqual(liveData.getValue(), newValue)) {
            liveData.postValue(newValue);
        }
    }

    public static final boolean consume(@NotNull Function0<Unit> f) {
        Intrinsics.checkNotNullParameter(f, "f");
        // Running f and then returning true lets a handler that must report a boolean do its
        // action and answer in one expression.
        f.invoke();
        return true;
    }

    public static final boolean readBoolean(@NotNull Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        // Any non-zero int reads as true. This pairs with writeBoolean, which writes 1 or 0, so
        // the read must sit at the same parcel position as the write.
        return parcel.readInt() != 0;
    }

    public static final void writeBoolean(@NotNull Parcel parcel, boolean value) {
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        parcel.writeInt(value ? 1 : 0);
    }

    // Lazy value without synchronization.
    @NotNull
    public static final <T> Lazy<T> lazyFast(@NotNull final Function0<? extends T> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        final class LazyInitializer extends Lambda<T> implements Function0<T> {
            LazyInitializer() {
                super(0);
            }

            @Override
            public final T invoke() {
                return operation.invoke();
            }
        }
        // With mode NONE, the first getValue runs operation and caches the result. If two threads
        // reach it before caching, operation may run twice.
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer());
    }

    public static final void inTransaction(@NotNull FragmentManager fragmentManager, @NotNull final Function1<? super FragmentTransaction, ? extends FragmentTransaction> func) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(func, "func");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        // func must return the transaction to commit, normally the one it received. commit
        // schedules it asynchronously and throws if the manager has already saved its state.
        func.invoke(transaction).commit();
    }

    @NotNull
    public static final <X, Y> LiveData<Y> switchMap(@NotNull LiveData<X> source, @NotNull final Function1<? super X, ? extends LiveData<Y>> body) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(body, "body");
        // Each new source value makes body pick a LiveData, and the result then follows that one
        // and drops the one picked before. If body returns null, the result is left without a
        // source.
        LiveData switched = Transformations.switchMap(source, value -> invokeSwitchMapBody(body, value));
        Intrinsics.checkNotNullExpressionValue(switched, "switchMap(this, body)");
        return switched;
    }

    private static final LiveData invokeSwitchMapBody(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (LiveData) tmp0.invoke(value);
    }
}
