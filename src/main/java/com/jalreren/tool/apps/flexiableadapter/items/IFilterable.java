package com.jalreren.tool.apps.flexiableadapter.items;

/**
 * An item that can say whether it matches a filter constraint.
 */
public interface IFilterable<F> {

    boolean filter(F constraint);
}
