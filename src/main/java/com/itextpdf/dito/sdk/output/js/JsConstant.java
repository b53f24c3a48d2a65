/*
 * Shared string keys. VALUE, CHECKED and SELECTED are used by PropertiesResolver as both the node
 * property name and the attribute name.
 */
package com.itextpdf.dito.sdk.output.js;

public class JsConstant {

    public final static String TAG_NAME = "tagName";
    public final static String DITO = "DITO";

    public final static String VALUE = "value";
    public final static String CHECKED = "checked";
    public final static String SELECTED = "selected";
}
