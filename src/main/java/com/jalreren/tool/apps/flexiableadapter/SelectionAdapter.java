package com.jalreren.tool.apps.flexiableadapter;

import com.jalreren.tool.apps.flexiableadapter.items.IFlexible;

import java.util.List;

/**
 * A FlexibleAdapter whose items can be selected through their view holders.
 */
public class SelectionAdapter<T extends IFlexible> extends FlexibleAdapter<T> {

    public SelectionAdapter(List<T> items) {
        super(items);
    }
}
