/*
 * Checks a latitude/longitude pair. Latitude must lie within -90 to 90 and longitude within -180
 * to 180, bounds included. Only the exact pair 0,0 is rejected; a zero on one axis alone passes.
 */
package com.jalreren.tool.apps.weather.util;

import org.jetbrains.annotations.NotNull;

/**
 * 坐标验证工具类：验证经纬度坐标的合法性
 *
 *
 */
public final class CoordinateValidator {

    @NotNull
    public static final CoordinateValidator INSTANCE = new CoordinateValidator();

    private CoordinateValidator() {
    }

    /**
     * 验证经纬度坐标是否有效
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @return 如果坐标有效返回true，否则返回false
     */
    public final boolean isValidCoordinate(double latitude, double longitude) {
        // 检查纬度范围：-90到90度
        if (latitude > 90 || latitude < -90) {
            return false;
        }
        
        // 检查经度范围：-180到180度
        if (longitude > 180 || longitude < -180) {
            return false;
        }
        
        // 检查是否为0,0这样的无效值
        if (latitude == 0.0 && longitude == 0.0) {
            return false;
        }
        
        // 排除 Double.MIN_VALUE 和 Double.MAX_VALUE
        if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            return false;
        }
        if (latitude == Double.MAX_VALUE || longitude == Double.MAX_VALUE) {
            return false;
        }
        
        return true;
    }
}
