/*
 * Maps the planets element into two rise-and-set pairs, one for the sun and one for the moon. Each
 * pair is read from the rise and set attributes of its child element, and a missing child leaves
 * its getter returning null.
 */
package com.jalreren.tool.apps.weather.fetures.networkversiontwo.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** The "planets" of the widget XML: sun and moon rise and set times of today. */
@Root(name = "planets", strict = false)
public class WFPlanetsModel {
    @Element(name = "sun", required = false)
    private RiseSet sun;
    @Element(name = "moon", required = false)
    private RiseSet moon;

    public RiseSet getSun() {
        return sun;
    }

    public RiseSet getMoon() {
        return moon;
    }

    /**
     * Times are kept as the XML's attribute strings, so any parsing or formatting is left to
     * callers.
     */
    @Root(strict = false)
    public static class RiseSet {
        @Attribute(name = "rise", required = false)
        private String rise;
        @Attribute(name = "set", required = false)
        private String set;

        public String getRise() {
            return rise;
        }

        public String getSet() {
            return set;
        }
    }
}
