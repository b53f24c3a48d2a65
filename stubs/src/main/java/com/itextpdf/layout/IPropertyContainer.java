// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout;

/** Something that holds layout properties by number. */
public interface IPropertyContainer {
    boolean hasProperty(int property);

    boolean hasOwnProperty(int property);

    <T1> T1 getProperty(int property);

    <T1> T1 getOwnProperty(int property);

    <T1> T1 getDefaultProperty(int property);

    void setProperty(int property, Object value);
}
