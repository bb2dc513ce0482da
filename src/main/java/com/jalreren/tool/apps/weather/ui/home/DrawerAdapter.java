package com.jalreren.tool.apps.weather.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.helpers.AndroidExtKt;
import com.jalreren.tool.apps.weather.model.WrapCityBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
        d1 = "\0Z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u00017B\u000f\b\0\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u000e\u0010-\u001a\u00020&2\u0006\u0010.\u001a\u00020\u0007J\b\u0010/\u001a\u00020\u0007H\u0016J\u0010\u00100\u001a\u00020\u00072\u0006\u0010.\u001a\u00020\u0007H\u0016J\u0018\u00101\u001a\u00020\u001b2\u0006\u00102\u001a\u00020\u00022\u0006\u0010.\u001a\u00020\u0007H\u0016J\u0018\u00103\u001a\u00020\u00022\u0006\u00104\u001a\u0002052\u0006\u00106\u001a\u00020\u0007H\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0007X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0007X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0007X\u0082D\u00a2\u0006\u0002\n\0R(\u0010\r\u001a\u0004\u0018\u00010\f2\b\u0010\u000b\u001a\u0004\u0018\u00010\f@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R4\u0010\u0014\u001a\n\u0012\u0004\u0012\u00020\u0013\u0018\u00010\u00122\u000e\u0010\u000b\u001a\n\u0012\u0004\u0012\u00020\u0013\u0018\u00010\u0012@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\"\u0010\u0019\u001a\n\u0012\u0004\u0012\u00020\u001b\u0018\u00010\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u001d\"\u0004\b\u001e\u0010\u001fR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010 \u001a\u00020!8F\u00a2\u0006\u0006\u001a\u0004\b\"\u0010#R(\u0010$\u001a\u0010\u0012\u0004\u0012\u00020&\u0012\u0004\u0012\u00020\u001b\u0018\u00010%X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b'\u0010(\"\u0004\b)\u0010*R\u0016\u0010+\u001a\n\u0012\u0004\u0012\u00020&\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010,\u001a\u00020!X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u00068",
        d2 = {"Lcom/jalreren/tool/apps/weather/ui/home/DrawerAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "footerView", "Landroid/view/View;", "(Landroid/view/View;)V", "TYPE_CITY", "", "TYPE_EDITION", "TYPE_FOOTER", "TYPE_MORE", "value", "", "currentLocationName", "getCurrentLocationName", "()Ljava/lang/String;", "setCurrentLocationName", "(Ljava/lang/String;)V", "", "Lcom/jalreren/tool/apps/weather/api/locations/WFCityBean;", "data", "getData", "()Ljava/util/List;", "setData", "(Ljava/util/List;)V", "editListener", "Lkotlin/Function0;", "", "getEditListener", "()Lkotlin/jvm/functions/Function0;", "setEditListener", "(Lkotlin/jvm/functions/Function0;)V", "hasMore", "", "getHasMore", "()Z", "itemClickListener", "Lkotlin/Function1;", "Lcom/jalreren/tool/apps/weather/model/WrapCityBean;", "getItemClickListener", "()Lkotlin/jvm/functions/Function1;", "setItemClickListener", "(Lkotlin/jvm/functions/Function1;)V", "items", "showingMore", "getItem", "position", "getItemCount", "getItemViewType", "onBindViewHolder", "holder", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "MenuCityHolder", "app_release"},
        k = 1,
        mv = {1, 5, 1},
        xi = 48
)
final class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NotNull
    private final View footerView;
    private final int TYPE_CITY = 1;
    private final int TYPE_MORE = 2;
    private final int TYPE_EDITION = 0;
    private final int TYPE_FOOTER = 3;
    @Nullable
    private Function0<Unit> editListener;
    @Nullable
    private Function1<? super WrapCityBean, Unit> itemClickListener;
    private boolean showingMore;
    @Nullable
    private List<WFCityBean> data;
    @Nullable
    private List<WrapCityBean> items;
    @Nullable
    private String currentLocationName;

    public DrawerAdapter(@NotNull View footerView) {
        super();
        this.footerView = footerView;
        items = CollectionsKt.emptyList();
        data = CollectionsKt.emptyList();
    }

    @Nullable
    public final Function0<Unit> getEditListener() {
        return editListener;
    }

    public final void setEditListener(@Nullable Function0<Unit> editListener) {
        this.editListener = editListener;
    }

    // More than the current location plus four cities does not fit while collapsed.
    public final boolean getHasMore() {
        List<WrapCityBean> items = this.items;
        return (items == null ? 0 : items.size()) > 4;
    }

    @Nullable
    public final Function1<WrapCityBean, Unit> getItemClickListener() {
        return (Function1<WrapCityBean, Unit>) itemClickListener;
    }

    public final void setItemClickListener(@Nullable Function1<? super WrapCityBean, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setCurrentLocationName(@Nullable String value) {
        this.currentLocationName = value;
        notifyDataSetChanged();
    }

    @Nullable
    public final String getCurrentLocationName() {
        return currentLocationName;
    }

    // Wraps the cities and puts an entry for the current location in front of them.
    public final void setData(@Nullable List<WFCityBean> data) {
        this.data = data;
        List<WrapCityBean> list = null;
        Collection<WrapCityBean> collection;
        if (data == null) {
            collection = null;
        } else {
            collection = new ArrayList<>(data.size());
            for (WFCityBean bean : data) {
                collection.add(new WrapCityBean(bean));
            }
        }
        if (collection != null) {
            List<WrapCityBean> mutableList = CollectionsKt.toMutableList(collection);
            if (mutableList != null) {
                mutableList.add(0, new WrapCityBean((WFLocationBean) null));
                list = mutableList;
            }
        }
        items = list;
        notifyDataSetChanged();
    }

    @Nullable
    public final List<WFCityBean> getData() {
        return data;
    }

    // Position 0 is the edit row, so cities start at position 1.
    @NotNull
    public final WrapCityBean getItem(int position) {
        List<WrapCityBean> items = this.items;
        WrapCityBean item;
        if (items == null) {
            item = null;
        } else {
            item = items.get(position - 1);
        }
        Intrinsics.checkNotNull(item);
        return item;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_EDITION
                : position == getItemCount() - 1 ? TYPE_FOOTER
                : getHasMore() && position == getItemCount() - 2 ? TYPE_MORE
                : TYPE_CITY;
    }

    // Edit row and footer are always there; the more row only when there are too many cities.
    // Collapsed, the list shows the edit row, four entries, the more row and the footer.
    @Override
    public int getItemCount() {
        boolean hasMore = getHasMore();
        int count = 0;
        if (hasMore) {
            if (showingMore) {
                List<WrapCityBean> items = this.items;
                if (items != null) {
                    count = items.size();
                }
                count += 3;
            } else {
                count = 7;
            }
        } else {
            List<WrapCityBean> items = this.items;
            if (items != null) {
                count = items.size();
            }
            count += 2;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        try {
            View itemView = holder.itemView;
            int itemViewType = getItemViewType(position);
            if (itemViewType == TYPE_EDITION) {
                ((ImageView) itemView.findViewById(ResourceIds.id.img_left_icon)).setImageResource(R.mipmap.t);
                ((TextView) itemView.findViewById(ResourceIds.id.tv_txt)).setText(R.string.j6);
                itemView.findViewById(ResourceIds.id.img_right_icon).setVisibility(View.GONE);
                itemView.setOnClickListener(it -> onEditClicked(this, it));
                itemView.findViewById(ResourceIds.id.divider).setVisibility(View.VISIBLE);
            } else if (itemViewType == TYPE_CITY) {
                WrapCityBean item = getItem(position);
                if (item.isCurrentLocaltion()) {
                    ((ImageView) itemView.findViewById(ResourceIds.id.img_left_icon)).setImageResource(R.mipmap.x);
                    TextView nameView = (TextView) itemView.findViewById(ResourceIds.id.tv_txt);
                    String locationName = getCurrentLocationName();
                    nameView.setText(locationName == null || locationName.length() == 0
                            ? itemView.getContext().getString(R.string.fw)
                            : itemView.getContext().getString(R.string.fw) + " (" + getCurrentLocationName() + ")");
                } else {
                    ((ImageView) itemView.findViewById(ResourceIds.id.img_left_icon)).setImageResource(R.mipmap.x);
                    ((TextView) itemView.findViewById(ResourceIds.id.tv_txt)).setText(item.getCityName());
                }
                itemView.findViewById(ResourceIds.id.divider).setVisibility(View.GONE);
                itemView.findViewById(ResourceIds.id.img_right_icon).setVisibility(View.GONE);
                itemView.setOnClickListener(it -> onItemClicked(this, item, it));
            } else if (itemViewType == TYPE_MORE) {
                itemView.findViewById(ResourceIds.id.divider).setVisibility(View.GONE);
                ((ImageView) itemView.findViewById(ResourceIds.id.img_left_icon)).setImageResource(R.drawable.j_);
                ((ImageView) itemView.findViewById(ResourceIds.id.img_right_icon)).setImageResource(R.mipmap.s);
                if (showingMore) {
                    ((TextView) itemView.findViewById(ResourceIds.id.tv_txt)).setText(R.string.io);
                    ((ImageView) itemView.findViewById(ResourceIds.id.img_right_icon)).setRotation(180.0F);
                } else {
                    TextView moreView = (TextView) itemView.findViewById(ResourceIds.id.tv_txt);
                    Context context = itemView.getContext();
                    List<WrapCityBean> items = this.items;
                    Intrinsics.checkNotNull(items);
                    // Number of entries hidden while collapsed.
                    moreView.setText(context.getString(R.string.hb, items.size() - 4));
                    ((ImageView) itemView.findViewById(ResourceIds.id.img_right_icon)).setRotation(0.0F);
                }
                itemView.setOnClickListener(it -> onMoreToggled(this, it));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType != TYPE_FOOTER) {
            holder = new MenuCityHolder(AndroidExtKt.inflate$default(parent, R.layout.fi, false, 2, null));
        } else {
            holder = new FooterHolder(footerView);
        }
        return holder;
    }

    private static final void onItemClicked(DrawerAdapter this$0, WrapCityBean item, View it) {
        Function1<WrapCityBean, Unit> listener = this$0.getItemClickListener();
        if (listener != null) {
            listener.invoke(item);
        }
    }

    private static final void onEditClicked(DrawerAdapter this$0, View it) {
        Function0<Unit> listener = this$0.getEditListener();
        if (listener != null) {
            listener.invoke();
        }
    }

    private static final void onMoreToggled(DrawerAdapter this$0, View it) {
        this$0.showingMore ^= true;
        this$0.notifyDataSetChanged();
    }

    public static final class MenuCityHolder extends RecyclerView.ViewHolder {

        public MenuCityHolder(@NotNull View root) {
            super(root);
        }
    }
}
