package com.jalreren.tool.apps.weather.helpers;

import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.e0;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.y;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.i0;
import androidx.lifecycle.n0;
import androidx.lifecycle.p0;
import androidx.lifecycle.z;

import h.b0;
import h.c3.v.a;
import h.c3.v.l_2;
import h.c3.w.k0;
import h.c3.w.m0;
import h.d0;
import h.g0;
import h.h0;
import h.k2;

import l.b.a.d_2;
import l.b.a.e_2;

@h0(d1 = "\0z\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\u001a\u001a\u0010\u0005\u001a\u00020\u00062\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\bH\u0086\b\u00f8\u0001\0\u001a \u0010\n\u001a\b\u0012\u0004\u0012\u0002H\f0\u000b\"\u0004\b\0\u0010\f2\f\u0010\r\u001a\b\u0012\u0004\u0012\u0002H\f0\b\u001a&\u0010\u000e\u001a\u0002H\u000f\"\n\b\0\u0010\u000f\u0018\u0001*\u00020\u0010*\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0086\b\u00a2\u0006\u0002\u0010\u0014\u001a)\u0010\u0015\u001a\u00020\t*\u00020\u00162\u0017\u0010\u0017\u001a\u0013\u0012\u0004\u0012\u00020\u0019\u0012\u0004\u0012\u00020\u00190\u0018\u00a2\u0006\u0002\b\u001aH\u0086\b\u00f8\u0001\0\u001a\u001e\u0010\u001b\u001a\u00020\u0002*\u00020\u001c2\b\b\u0001\u0010\u001d\u001a\u00020\u001e2\b\b\u0002\u0010\u001f\u001a\u00020\u0006\u001a6\u0010 \u001a\b\u0012\u0004\u0012\u0002H\"0!\"\u0004\b\0\u0010#\"\u0004\b\u0001\u0010\"*\b\u0012\u0004\u0012\u0002H#0!2\u0012\u0010$\u001a\u000e\u0012\u0004\u0012\u0002H#\u0012\u0004\u0012\u0002H\"0\u0018\u001a&\u0010%\u001a\u0002H\u000f\"\n\b\0\u0010\u000f\u0018\u0001*\u00020\u0010*\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0086\b\u00a2\u0006\u0002\u0010\u0014\u001a%\u0010&\u001a\u00020\t\"\u0004\b\0\u0010\f*\b\u0012\u0004\u0012\u0002H\f0'2\b\u0010(\u001a\u0004\u0018\u0001H\f\u00a2\u0006\u0002\u0010)\u001a\n\u0010*\u001a\u00020\u0006*\u00020+\u001a%\u0010,\u001a\u00020\t\"\u0004\b\0\u0010\f*\b\u0012\u0004\u0012\u0002H\f0'2\b\u0010(\u001a\u0004\u0018\u0001H\f\u00a2\u0006\u0002\u0010)\u001a<\u0010-\u001a\b\u0012\u0004\u0012\u0002H\"0!\"\u0004\b\0\u0010#\"\u0004\b\u0001\u0010\"*\b\u0012\u0004\u0012\u0002H#0!2\u0018\u0010$\u001a\u0014\u0012\u0004\u0012\u0002H#\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\"0!0\u0018\u001a&\u0010.\u001a\u0002H\u000f\"\n\b\0\u0010\u000f\u0018\u0001*\u00020\u0010*\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0086\b\u00a2\u0006\u0002\u0010\u0014\u001a&\u0010.\u001a\u0002H\u000f\"\n\b\0\u0010\u000f\u0018\u0001*\u00020\u0010*\u00020/2\u0006\u0010\u0012\u001a\u00020\u0013H\u0086\b\u00a2\u0006\u0002\u00100\u001a\u0012\u00101\u001a\u00020\t*\u00020+2\u0006\u00102\u001a\u00020\u0006\"\u0015\u0010\0\u001a\u00020\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0003\u0010\u0004\u0082\u0002\u0007\n\u0005\b\u009920\u0001\u00a8\u00063", d2 = {"layoutInflate", "Landroid/view/LayoutInflater;", "Landroid/view/View;", "getLayoutInflate", "(Landroid/view/View;)Landroid/view/LayoutInflater;", "consume", "", "f", "Lkotlin/Function0;", "", "lazyFast", "Lkotlin/Lazy;", "T", "operation", "activityViewModelProvider", "VM", "Landroidx/lifecycle/ViewModel;", "Landroidx/fragment/app/Fragment;", "provider", "Landroidx/lifecycle/ViewModelProvider$Factory;", "(Landroidx/fragment/app/Fragment;Landroidx/lifecycle/ViewModelProvider$Factory;)Landroidx/lifecycle/ViewModel;", "inTransaction", "Landroidx/fragment/app/FragmentManager;", "func", "Lkotlin/Function1;", "Landroidx/fragment/app/FragmentTransaction;", "Lkotlin/ExtensionFunctionType;", "inflate", "Landroid/view/ViewGroup;", "layout", "", "attachToRoot", "map", "Landroidx/lifecycle/LiveData;", "Y", "X", "body", "parentViewModelProvider", "postValueIfNew", "Landroidx/lifecycle/MutableLiveData;", "newValue", "(Landroidx/lifecycle/MutableLiveData;Ljava/lang/Object;)V", "readBoolean", "Landroid/os/Parcel;", "setValueIfNew", "switchMap", "viewModelProvider", "Landroidx/fragment/app/FragmentActivity;", "(Landroidx/fragment/app/FragmentActivity;Landroidx/lifecycle/ViewModelProvider$Factory;)Landroidx/lifecycle/ViewModel;", "writeBoolean", "value", "app_release"}, k = 2, mv = {1, 5, 1}, xi = 48)
public final class AndroidExtKt {
    @d_2
    public static final LayoutInflater getLayoutInflate(@d_2 View $this$layoutInflate) {
        k0.e($this$layoutInflate, "<this>");
        LayoutInflater from = LayoutInflater.from($this$layoutInflate.getContext());
        k0.d(from, "from(context)");
        return from;
    }

    @d_2
    public static final View inflate(@d_2 ViewGroup $this$inflate, @e0 int layout, boolean attachToRoot) {
        k0.e($this$inflate, "<this>");
        View inflate = LayoutInflater.from($this$inflate.getContext()).inflate(layout, $this$inflate, attachToRoot);
        k0.d(inflate, "from(context).inflate(layout, this, attachToRoot)");
        return inflate;
    }

    // Default-argument bridge: attachToRoot falls back to false when its mask bit is set.
    public static View inflate$default(ViewGroup viewGroup, int layout, boolean attachToRoot, int mask, Object marker) {
        if ((mask & 2) != 0) {
            attachToRoot = false;
        }
        return inflate(viewGroup, layout, attachToRoot);
    }

    @d_2
    public static final <X, Y> LiveData<Y> map(@d_2 LiveData<X> $this$map, @d_2 final l_2<? super X, ? extends Y> body) {
        k0.e($this$map, "<this>");
        k0.e(body, "body");
        LiveData mapped = i0.a($this$map, value -> invokeMapBody(body, value));
        k0.d(mapped, "map(this, body)");
        return mapped;
    }

    private static final Object invokeMapBody(l_2 tmp0, Object value) {
        k0.e(tmp0, "$tmp0");
        return tmp0.invoke(value);
    }

    public static final <VM extends androidx.lifecycle.k0> VM activityViewModelProvider(Fragment $this$activityViewModelProvider, n0.b provider) {
        k0.e($this$activityViewModelProvider, "<this>");
        k0.e(provider, "provider");
        n0 vmProvider = p0.a($this$activityViewModelProvider.requireActivity(), provider);
        k0.a(4, "VM");
        androidx.lifecycle.k0 viewModel = vmProvider.a(androidx.lifecycle.k0.class);
        k0.d(viewModel, "of(requireActivity(), provider).get(VM::class.java)");
        return (VM) viewModel;
    }

    public static final <VM extends androidx.lifecycle.k0> VM viewModelProvider(FragmentActivity $this$viewModelProvider, n0.b provider) {
        k0.e($this$viewModelProvider, "<this>");
        k0.e(provider, "provider");
        n0 vmProvider = p0.a($this$viewModelProvider, provider);
        k0.a(4, "VM");
        androidx.lifecycle.k0 viewModel = vmProvider.a(androidx.lifecycle.k0.class);
        k0.d(viewModel, "of(this, provider).get(VM::class.java)");
        return (VM) viewModel;
    }

    public static final <VM extends androidx.lifecycle.k0> VM fragmentViewModelProvider(Fragment $this$fragmentViewModelProvider, n0.b provider) {
        k0.e($this$fragmentViewModelProvider, "<this>");
        k0.e(provider, "provider");
        n0 vmProvider = p0.a($this$fragmentViewModelProvider, provider);
        k0.a(4, "VM");
        androidx.lifecycle.k0 viewModel = vmProvider.a(androidx.lifecycle.k0.class);
        k0.d(viewModel, "of(this, provider).get(VM::class.java)");
        return (VM) viewModel;
    }

    public static final <VM extends androidx.lifecycle.k0> VM parentViewModelProvider(Fragment $this$parentViewModelProvider, n0.b provider) {
        k0.e($this$parentViewModelProvider, "<this>");
        k0.e(provider, "provider");
        Fragment parentFragment = $this$parentViewModelProvider.getParentFragment();
        k0.a(parentFragment);
        n0 vmProvider = p0.a(parentFragment, provider);
        k0.a(4, "VM");
        androidx.lifecycle.k0 viewModel = vmProvider.a(androidx.lifecycle.k0.class);
        k0.d(viewModel, "of(parentFragment!!, provider).get(VM::class.java)");
        return (VM) viewModel;
    }

    public static final <T> void setValueIfNew(@d_2 z<T> $this$setValueIfNew, @e_2 T newValue) {
        k0.e($this$setValueIfNew, "<this>");
        if (!k0.a($this$setValueIfNew.a(), newValue)) {
            $this$setValueIfNew.a(newValue);
        }
    }

    public static final <T> void postValueIfNew(@d_2 z<T> $this$postValueIfNew, @e_2 T newValue) {
        k0.e($this$postValueIfNew, "<this>");
        if (!k0.a($this$postValueIfNew.a(), newValue)) {
            $this$postValueIfNew.b(newValue);
        }
    }

    public static final boolean consume(@d_2 h.c3.v.a<k2> f) {
        k0.e(f, "f");
        f.invoke();
        return true;
    }

    public static final boolean readBoolean(@d_2 Parcel $this$readBoolean) {
        k0.e($this$readBoolean, "<this>");
        return $this$readBoolean.readInt() != 0;
    }

    public static final void writeBoolean(@d_2 Parcel $this$writeBoolean, boolean value) {
        k0.e($this$writeBoolean, "<this>");
        $this$writeBoolean.writeInt(value ? 1 : 0);
    }

    // Lazy value without synchronization.
    @d_2
    public static final <T> b0<T> lazyFast(@d_2 final h.c3.v.a<? extends T> operation) {
        k0.e(operation, "operation");
        final class LazyInitializer extends m0<T> implements a<T> {
            LazyInitializer() {
                super(0);
            }

            @Override
            public final T invoke() {
                return operation.invoke();
            }
        }
        return d0.a(g0.NONE, new LazyInitializer());
    }

    public static final void inTransaction(@d_2 FragmentManager $this$inTransaction, @d_2 final l_2<? super y, ? extends y> func) {
        k0.e($this$inTransaction, "<this>");
        k0.e(func, "func");
        y transaction = $this$inTransaction.b();
        k0.d(transaction, "beginTransaction()");
        func.invoke(transaction).f();
    }

    @d_2
    public static final <X, Y> LiveData<Y> switchMap(@d_2 LiveData<X> $this$switchMap, @d_2 final l_2<? super X, ? extends LiveData<Y>> body) {
        k0.e($this$switchMap, "<this>");
        k0.e(body, "body");
        LiveData switched = i0.b($this$switchMap, value -> invokeSwitchMapBody(body, value));
        k0.d(switched, "switchMap(this, body)");
        return switched;
    }

    private static final LiveData invokeSwitchMapBody(l_2 tmp0, Object value) {
        k0.e(tmp0, "$tmp0");
        return (LiveData) tmp0.invoke(value);
    }
}
