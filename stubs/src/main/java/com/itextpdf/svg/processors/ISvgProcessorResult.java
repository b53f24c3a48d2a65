// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.svg.processors;

import com.itextpdf.svg.renderers.ISvgNodeRenderer;

public interface ISvgProcessorResult {
    /** The renderer of the svg element. */
    ISvgNodeRenderer getRootRenderer();
}
