package com.itextpdf.dito.sdk.internal.charts

import com.itextpdf.styledxmlparser.node.IElementNode

/**
 * Class for providing the appropriate charts creators
 */
interface ChartCreatorFactory {
    /**
     * Method for creating charts creators
     *
     * @param chartNode [IElementNode] from which the chart creator must be completely initialized
     * @return ready [ChartCreator]
     */
    fun provide(chartNode: IElementNode): ChartCreator
}
