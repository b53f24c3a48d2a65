package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.function.AbstractNamedArgumentDescriptor

/**
 * Named argument descriptor, that extracts leaf(primitive) value from the
 * tree.
 *
 * @param[T] target inner type.
 */
internal class LeafNamedArgumentDescriptorImpl<T : Any> private constructor(
    name: String,
    override val parser: (Any, Context) -> T,
    defaultExtractor: ((Context) -> T?)?
) : AbstractNamedArgumentDescriptor<Context, T>(
    name,
    defaultExtractor as ((Context) -> T)?
), LeafFunctionArgumentDescriptor<T> {

    /**
     * @param[name] To access parameters value during calculation.
     * @param[default] Default value to be used if argument is not present on function call.
     * @param[parser] Function to parse received argument from [Any] into target type. Also accepts
     * a [Context] with available variables and data.
     */
    constructor(name: String, default: T, parser: (Any, Context) -> T) : this(name, parser, { default })

    /**
     * @param[name] To access parameters value during calculation.
     * @param[default] Default value extractor to be used if argument is not present on function call.
     * @param[parser] Function to parse received argument from [Any] into target type. Also accepts
     * a [Context] with available variables and data.
     */
    constructor(name: String, default: ((Context) -> T?), parser: (Any, Context) -> T) :
            this(name, parser, default)

    /**
     * @param[name] To access parameters value during calculation.
     * @param[parser] Function to parse received argument from [Any] into target type. Also accepts
     * a [Context] with available variables and data.
     */
    constructor(name: String, parser: (Any, Context) -> T) : this(name, parser, null)
}
