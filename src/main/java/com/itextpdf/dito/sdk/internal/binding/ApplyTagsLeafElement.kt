/*
 * Binds a string whose text may carry markup and writes it into the element as child tags. Both
 * formats are identity, with "" as errorValue. setElementValue writes plain content as text, while
 * parsed markup is first validated, then stripped of unsupported attributes, and only then
 * replaces the element's content. getElementValue reads the text back, so any tags are not part of
 * the read value.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.INVALID_RICH_TEXT_INTRUSION_VALUE
import com.itextpdf.dito.sdk.internal.RICH_TEXT_INTRUSION_SPECIFIC_TAG_SUPPORTED_ATTRIBUTES
import com.itextpdf.dito.sdk.internal.RICH_TEXT_INTRUSION_SUPPORTED_ATTRIBUTES
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat
import com.itextpdf.dito.sdk.internal.treenode.processor.FullTreeSpecificTagUnsupportedAttributesCleaner
import com.itextpdf.dito.sdk.internal.treenode.validation.FullTreeApplicableDataIntrusionTagValidator
import com.itextpdf.dito.sdk.internal.util.TreeNodeParser
import com.itextpdf.dito.sdk.internal.util.parseAsBody

/**
 * Leaf element whose bound value may contain markup that is applied as child tags
 */
internal class ApplyTagsLeafElement(
    properties: BindingObjectProperties
) : FromElementToRawAbstractBindingObject<String>(
    properties.element,
    properties.initialBindValue,
    properties.dataNode,
    IdentityDisplayFormat,
    IdentityBindFormat,
    properties.locale,
    ""
) {
    override fun getElementValue(): String = element.text()

    override fun setElementValue(elementValue: String) {
        // The string is parsed inside a body wrapper so that its top-level nodes can be checked
        // and cleaned as a list.
        val bodyWrappedTreeNode = TreeNodeParser.parseAsBody(elementValue)
        val treeNodeList = bodyWrappedTreeNode.children()

        when {
            // When children() of the wrapper is empty, the input is written as plain text.
            treeNodeList.isEmpty() -> element.text(elementValue)
            else -> {
                // Validation runs before the content is cleared, so rejected markup throws and is
                // logged by the base class while the element keeps its old content.
                if (!isValid(treeNodeList)) {
                    throw TreeNodeException(INVALID_RICH_TEXT_INTRUSION_VALUE, element)
                }
                cleanUnsupportedAttributes(treeNodeList)
                // Existing children of the element are cleared first, and only the content inside the
                // body wrapper is appended.
                element.text("")
                // Cleaning runs before serialization, so its changes are included; cutting after
                // the first '>' and before the last '<' drops the wrapper tags, for example
                // turning "<body><b>x</b></body>" into "<b>x</b>".
                element.append(bodyWrappedTreeNode.outerHtml().substringAfter('>').substringBeforeLast('<'))
            }
        }
    }

    private fun isValid(treeNodeList: List<TreeNode>) =
        FullTreeApplicableDataIntrusionTagValidator().isValid(treeNodeList)

    private fun cleanUnsupportedAttributes(treeNodeList: List<TreeNode>) {
        FullTreeSpecificTagUnsupportedAttributesCleaner(
            RICH_TEXT_INTRUSION_SPECIFIC_TAG_SUPPORTED_ATTRIBUTES,
            RICH_TEXT_INTRUSION_SUPPORTED_ATTRIBUTES
        ).process(treeNodeList)
    }
}
