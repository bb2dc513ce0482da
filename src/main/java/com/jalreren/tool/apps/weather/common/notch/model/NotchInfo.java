package com.jalreren.tool.apps.weather.common.notch.model;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/** Whether the screen has a cutout, and where. */
public class NotchInfo {
    public boolean hasNotch;
    public List<Rect> rects = new ArrayList<>();
}
