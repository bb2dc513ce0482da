package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;

import com.jalreren.tool.apps.flexiableadapter.FlexibleAdapter;
import com.jalreren.tool.apps.flexiableadapter.items.IExpandable;
import com.jalreren.tool.apps.flexiableadapter.items.IFlexible;
import com.jalreren.tool.apps.flexiableadapter.items.IHeader;
import app.ui.selection.SelectableViewHolder;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   xi = 48,
   d1 = {"\u0000n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010!\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010 \n\u0000\n\u0002\u0010\u000b\n\u0002\b\b\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00040\u00032\b\u0012\u0004\u0012\u00020\u00020\u0005:\u00010B\r\u0012\u0006\u0010\u0006\u001a\u00020\u0007¢\u0006\u0002\u0010\bJ\u000e\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u0004J\u0016\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0014\u001a\u00020\u0004J<\u0010\u0017\u001a\u00020\u00132\u0012\u0010\u0018\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u001a0\u00192\u0006\u0010\u001c\u001a\u00020\u00022\u0006\u0010\u0015\u001a\u00020\u00162\u000e\u0010\u001d\u001a\n\u0012\u0004\u0012\u00020\u001e\u0018\u00010\u0011H\u0016J$\u0010\u001f\u001a\u00020\u00022\u0006\u0010 \u001a\u00020!2\u0012\u0010\u0018\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u001a0\u0019H\u0016J\b\u0010\"\u001a\u00020\u0016H\u0016J\b\u0010#\u001a\u00020\u0016H\u0016J\u0018\u0010$\u001a\u00020\u00162\u0006\u0010%\u001a\u00020\u00162\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u0010\u0010&\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010'H\u0016J\u0006\u0010(\u001a\u00020)J\b\u0010*\u001a\u00020)H\u0016J\u0010\u0010+\u001a\u00020)2\b\u0010,\u001a\u0004\u0018\u00010\u0004J\u000e\u0010+\u001a\u00020)2\u0006\u0010\u0015\u001a\u00020\u0016J\u0010\u0010-\u001a\u00020\u00132\u0006\u0010.\u001a\u00020)H\u0016J\b\u0010/\u001a\u00020\u0007H\u0016R(\u0010\u000b\u001a\u0004\u0018\u00010\n2\b\u0010\t\u001a\u0004\u0018\u00010\n@FX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u0016\u0010\u0010\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0011X\u0082\u000e¢\u0006\u0002\n\u0000¨\u00061"},
   d2 = {"Lcom/jalreren/tool/apps/weather/ui/hourlyforecast/WFHourlyForecastHeaderItem;", "Lcom/jalreren/tool/apps/weather/ui/hourlyforecast/WFAbstractItem;", "Lcom/jalreren/tool/apps/weather/ui/hourlyforecast/WFHourlyForecastHeaderItem$ExpandableHeaderViewHolder;", "Lcom/jalreren/tool/apps/flexiableadapter/items/IExpandable;", "Lcom/jalreren/tool/apps/weather/ui/hourlyforecast/WFHourlyForecastSubItem;", "Lcom/jalreren/tool/apps/flexiableadapter/items/IHeader;", "id", "", "(Ljava/lang/String;)V", "value", "Lcom/jalreren/tool/apps/weather/ui/hourlyforecast/OnItemClickedListener;", "listener", "getListener", "()Lcom/jalreren/tool/apps/weather/ui/hourlyforecast/OnItemClickedListener;", "setListener", "(Lcom/jalreren/tool/apps/weather/ui/hourlyforecast/OnItemClickedListener;)V", "mSubItems", "", "addSubItem", "", "subItem", "position", "", "bindViewHolder", "adapter", "Lcom/jalreren/tool/apps/flexiableadapter/FlexibleAdapter;", "Lcom/jalreren/tool/apps/flexiableadapter/items/IFlexible;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "holder", "payloads", "", "createViewHolder", "view", "Landroid/view/View;", "getExpansionLevel", "getLayoutRes", "getSpanSize", "spanCount", "getSubItems", "", "hasSubItems", "", "isExpanded", "removeSubItem", "item", "setExpanded", "expanded", "toString", "ExpandableHeaderViewHolder", "app_release"}
)
public final class HourlyForecastHeaderItem
        extends HourlyForecastAbstractItem<HourlyForecastHeaderItem.ExpandableHeaderViewHolder>
        implements
        IExpandable<HourlyForecastHeaderItem.ExpandableHeaderViewHolder, HourlyForecastSubItem>,
        IHeader<HourlyForecastHeaderItem.ExpandableHeaderViewHolder> {
    @Nullable
    private List<HourlyForecastSubItem> subItems;
    @Nullable
    private OnItemClickedListener listener;
    @Nullable
    public final OnItemClickedListener getListener() {
        return this.listener;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.g5;
    }

    @Override
    @NotNull
    public ExpandableHeaderViewHolder createViewHolder(@NotNull View view, @NotNull FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>> adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new ExpandableHeaderViewHolder(view, adapter);
    }


    public final void addSubItem(int position, @NotNull HourlyForecastSubItem subItem) {
        Intrinsics.checkNotNullParameter(subItem, "subItem");

        if (this.subItems == null || position < 0 || position >= this.subItems.size()) {
            this.addSubItem(subItem);
        } else {
            this.subItems.add(position, subItem);
        }

        subItem.setListener(listener);
    }

    public final void setListener(@Nullable OnItemClickedListener value) {
        listener = value;
        Iterable items = (Iterable)this.subItems;

        if (items != null) {
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
                HourlyForecastSubItem it = (HourlyForecastSubItem)iterator.next();
                it.setListener(value);
            }
        }

    }

    public final void addSubItem(@NotNull HourlyForecastSubItem subItem) {
        Intrinsics.checkNotNullParameter(subItem, "subItem");

        if (this.subItems == null) {
            this.subItems = (List)(new ArrayList());
        }

        this.subItems.add(subItem);
        subItem.setListener(listener);
    }

    @Override
    public void bindViewHolder(@NotNull FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>> adapter, @NotNull ExpandableHeaderViewHolder holder, int position, @Nullable List<Object> payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");

        String title = this.getTitle();

        // The title holds the header text and the date separated by "|"
        List titles = null;
        if (title != null) {
            titles = (List)StringsKt.split((CharSequence)title,
                    new String[] { "|" },
                    false,
                    0);
        }

        if (titles != null && titles.size() == 2) {
            ((TextView)holder.itemView.findViewById(ResourceIds.ViewIds.tv_title))
                    .setText((CharSequence)titles.get(0));
            ((TextView)holder.itemView.findViewById(ResourceIds.ViewIds.tv_date))
                    .setText((CharSequence)titles.get(1));
        }

    }


    @Override
    @Nullable
    public List<HourlyForecastSubItem> getSubItems() {
        return this.subItems;
    }

    @Override
    public boolean isExpanded() {
        return true;
    }
    @Override
    public void setExpanded(boolean expanded) {
    }
    public final boolean removeSubItem(int position) {
        if (this.subItems != null && position >= 0 && position < this.subItems.size()) {
            HourlyForecastSubItem removed = (HourlyForecastSubItem)this.subItems.remove(position);
            removed.setListener(null);
            return true;
        } else {
            return false;
        }
    }

    public final boolean removeSubItem(@Nullable HourlyForecastSubItem subItem) {
        return this.subItems == null ? false : TypeIntrinsics.asMutableCollection(this.subItems).remove(subItem);
    }

    public final boolean hasSubItems() {
        Collection items = (Collection)this.subItems;
        return !(items == null || items.isEmpty());
    }

    @Override
    public int getExpansionLevel() {
        return 0;
    }

    @Override
    @NotNull
    public String toString() {
       StringBuilder builder = new StringBuilder();
       builder.append("CleanHeaderItem[");
        String title = super.toString();
        return builder.append(title).append("//SubItems")
                .append(this.subItems).append(']').toString();
    }


    public HourlyForecastHeaderItem(@NotNull String id)
    {
        super(id);

        this.setTitle(id);

        this.setDraggable(false);
        this.setHidden(false);
        this.setExpanded(false);
        this.setSelectable(false);
    }
    public static final class ExpandableHeaderViewHolder extends SelectableViewHolder {

        public ExpandableHeaderViewHolder(@NotNull View view, @NotNull FlexibleAdapter<?> adapter)
        {
            super(view,adapter, true);

        }

        @Override
        protected boolean isLongClickSelectEnabled() {
            return false;
        }

        @Override
        protected boolean isDeselectEnabled() {
            return false;
        }

        @Override
        protected boolean isSingleSelection() {
            return true;
        }
    }



}
