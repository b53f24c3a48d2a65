// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.commons.actions;

import com.itextpdf.commons.actions.confirmations.EventConfirmationType;
import com.itextpdf.commons.actions.contexts.IMetaInfo;
import com.itextpdf.commons.actions.data.ProductData;
import com.itextpdf.commons.actions.sequence.SequenceId;

/** An event that reports a product process; such events need a loaded licence. */
public abstract class AbstractProductProcessITextEvent implements IEvent {
    private final SequenceId sequenceId;
    private final ProductData productData;
    private final IMetaInfo metaInfo;
    private final EventConfirmationType confirmationType;

    protected AbstractProductProcessITextEvent(SequenceId sequenceId, ProductData productData, IMetaInfo metaInfo,
            EventConfirmationType confirmationType) {
        this.sequenceId = sequenceId;
        this.productData = productData;
        this.metaInfo = metaInfo;
        this.confirmationType = confirmationType;
    }

    public abstract String getEventType();

    public ProductData getProductData() {
        return productData;
    }
}
