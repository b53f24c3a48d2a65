/*
 * Turns a JSON array of property-set objects into calculated-property descriptors: reusable
 * conditional styles, or per-element styles and visibility rules. Both entry points pass a
 * type-specific factory to parseCalculatedProperties. That function walks the array and reads
 * type, meta and the target-set array from each entry. It keeps only results whose targetSet is
 * non-empty. Shared helpers parse the condition, the reference id and the nested target sets.
 * Malformed pieces are dropped silently, except unresolved style references, which are logged
 * against the target node.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.isStyleReferenceIdValid
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger
import com.itextpdf.dito.sdk.internal.util.Json
import com.itextpdf.dito.sdk.internal.wrapper.ArrayWrapper
import com.itextpdf.dito.sdk.internal.wrapper.PropertyContainerWrapper

/**
 * Only entries of ReusableConditionalStyle.type produce a result, and each needs a parsable
 * condition and a valid id; all others yield null and are skipped by the caller.
 */
internal fun parseReusableCalculatedProperties(json: String): List<ReusableConditionalStyle> =
        parseCalculatedProperties(json) { type, meta, propertySetWrapper, targetSetArrayWrapper ->
            if (type == ReusableConditionalStyle.type) {
                val targetSetArray =
                        parseConditionalTargetSets(targetSetArrayWrapper)

                // A missing condition or an invalid id drops the whole entry, even when its target
                // sets parsed.
                parseCondition(propertySetWrapper)?.let { condition ->
                    parseId(propertySetWrapper)?.let { id ->
                        ReusableConditionalStyle(targetSetArray, condition, meta, id)
                    }
                }
            } else {
                null
            }
        }

/**
 * References resolve only against what reusableCalculatedStyles already holds at call time, so
 * reusable styles must be registered before elements that refer to them are parsed.
 */
internal fun Dito.parseElementCalculatedProperties(json: String, target: TreeNode): List<CalculatedProperties> =
        parseCalculatedProperties(json) { type, meta, propertySetWrapper, targetSetArrayWrapper ->
            when (type) {
                // Direct styles have no condition, and applyOn is ignored; each target set becomes
                // a SimpleTargetSet.
                DirectStyle.type ->
                    DirectStyle(
                            parseTargetSets(targetSetArrayWrapper) { targetsList, _ ->
                                SimpleTargetSet(targetsList)
                            },
                            meta
                    )
                ConditionalVisibility.type, ConditionalStyle.type ->
                    parseConditionalTargetSets(targetSetArrayWrapper).let { targets ->
                        parseCondition(propertySetWrapper)?.let { condition ->
                            when (type) {
                                // Choosing a constructor reference lets both conditional types
                                // share one parse path; the else branch only makes the when
                                // exhaustive over String.
                                ConditionalStyle.type ->::ConditionalStyle
                                ConditionalVisibility.type ->
                                    ::ConditionalVisibility

                                else -> null
                            }?.invoke(targets, condition, meta)
                        }
                    }

                // The referenced style is returned as is, so its own targets, condition and meta
                // apply and this entry's targetSet and meta are unused. An unknown id is logged
                // against target and yields null.
                ConditionalStyleReference.type ->
                    parseId(propertySetWrapper)?.let { id ->
                        reusableCalculatedStyles[id].apply {
                            if (this == null) {
                                TreeNodeLogger.process("Unable to resolve conditional style reference: \"$id\"", target)
                            }
                        }
                    }

                else -> null
            }
        }

/**
 * Parses a JSON array of property sets; entries that yield nothing or have no target sets are skipped.
 */
private inline fun <T : CalculatedProperties> parseCalculatedProperties(
        json: String,
        create: (type: String?, meta: Any?, PropertyContainerWrapper, ArrayWrapper) -> T?
): List<T> {
    // If ArrayWrapper.create yields null for the parsed JSON, parsing fails with
    // IllegalStateException instead of returning an empty list.
    return (ArrayWrapper.create(Json.parse<Any>(json)) ?: throw IllegalStateException()).let { wrapper ->
        mutableListOf<T>().apply {
            for (propertySetIndex in 0 until wrapper.length) {
                (wrapper[propertySetIndex] as? PropertyContainerWrapper ?: PropertyContainerWrapper())
                        .let { propertySetWrapper ->
                            val type = propertySetWrapper[TYPE]?.asString()
                            val targetSetArrayWrapper = propertySetWrapper[TARGET_SET] as? ArrayWrapper
                                    ?: ArrayWrapper()
                            val meta = propertySetWrapper[META]?.value
                            // This also drops a DirectStyle whose target sets all lacked valid
                            // targets, and a referenced style whose targetSet is empty.
                            create(type, meta, propertySetWrapper, targetSetArrayWrapper)
                                    ?.takeIf { it.targetSet.isNotEmpty() }
                                    ?.let { add(it) }
                        }
            }
        }
    }
}

/**
 * A condition needs an object with a string calculation and a non-null onError; onError is kept as
 * the raw JSON value.
 */
private fun parseCondition(propertySetWrapper: PropertyContainerWrapper): Condition? =
        (propertySetWrapper[CONDITION] as? PropertyContainerWrapper)?.let { conditionWrapper ->
            conditionWrapper[CALCULATION]?.asString()?.let { calculation ->
                conditionWrapper[ON_ERROR]?.value?.let { onError ->
                    Condition(calculation, onError)
                }
            }
        }

/**
 * When the id key is absent, null is passed to isStyleReferenceIdValid, which decides the outcome.
 */
private fun parseId(propertySetWrapper: PropertyContainerWrapper): String? {
    val id = propertySetWrapper[ID]?.asString()
    return if (isStyleReferenceIdValid(id)) id else null
}

/**
 * applyOn is stored as the raw JSON value, or null when the key is absent.
 */
private fun parseConditionalTargetSets(targetSetArrayWrapper: ArrayWrapper): List<ConditionalTargetSet> =
        parseTargetSets(targetSetArrayWrapper) { targetsList, targetSetWrapper ->
            ConditionalTargetSet(targetsList, targetSetWrapper[APPLY_ON]?.value)
        }

/**
 * A target set must be an object with a targets array, and each target needs string target and
 * calculation fields. Sets left with no valid targets are skipped before creator runs, so creator
 * never receives an empty list. Input order is preserved.
 */
private inline fun <T : TargetSet> parseTargetSets(
        targetSetArrayWrapper: ArrayWrapper,
        creator: (targetsList: List<CalculatedProperty>, targetSetWrapper: PropertyContainerWrapper) -> T?
): List<T> =
        mutableListOf<T>().apply {
            for (targetSetIndex in 0 until targetSetArrayWrapper.length) {
                (targetSetArrayWrapper[targetSetIndex] as? PropertyContainerWrapper)?.let { targetSetWrapper ->
                    (targetSetWrapper[TARGETS] as? ArrayWrapper)?.let { targetsWrapper ->
                        mutableListOf<CalculatedProperty>().apply {
                            for (targetIndex in 0 until targetsWrapper.length) {
                                (targetsWrapper[targetIndex] as? PropertyContainerWrapper)?.let { target ->
                                    target[TARGET]?.asString()?.let { targetProperty ->
                                        target[CALCULATION]?.asString()?.let { calculation ->
                                            add(
                                                    CalculatedProperty(targetProperty, calculation)
                                            )
                                        }
                                    }
                                }
                            }
                        }.takeIf { it.isNotEmpty() }?.let { targetList ->
                            creator(targetList, targetSetWrapper)?.let { add(it) }
                        }
                    }
                }
            }
        }

/**
 * CALCULATION is read both inside a condition object and inside each target entry.
 */
const val TYPE = "type"
const val TARGET_SET = "targetSet"
const val TARGETS = "targets"
const val TARGET = "target"
const val CALCULATION = "calculation"
const val APPLY_ON = "applyOn"
const val CONDITION = "condition"
const val ON_ERROR = "onError"
const val ID = "id"
const val META = "meta"
