/*
 * Checks a whole tree for rich text data intrusion by wrapping the per-node
 * ApplicableDataIntrusionTagValidator in a TreeNodeValidationProcessor and handing it, with a
 * LogicalAndReducer, to a DepthFirstTreeNodeProcessor; isValid returns what that processor yields
 * for the given node.
 */
package com.itextpdf.dito.sdk.internal.treenode.validation

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.treenode.processor.DepthFirstTreeNodeProcessor
import com.itextpdf.dito.sdk.internal.treenode.processor.LogicalAndReducer
import com.itextpdf.dito.sdk.internal.treenode.processor.TreeNodeValidationProcessor

/**
 * The validator that checks if the whole tree is applicable for data intrusion.
 * @see ApplicableDataIntrusionTagValidator
 */
class FullTreeApplicableDataIntrusionTagValidator : TreeNodeValidator {

    override fun isValid(node: TreeNode): Boolean = validationProcessor.process(node)

    /**
     * Built once per validator instance and reused by every isValid call.
     */
    private val validationProcessor =
            DepthFirstTreeNodeProcessor(TreeNodeValidationProcessor(ApplicableDataIntrusionTagValidator()),
                    LogicalAndReducer()
            )
}
