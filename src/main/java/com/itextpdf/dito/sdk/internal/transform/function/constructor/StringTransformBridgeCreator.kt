/*
 * Adapts any function that produces a Transform<String> into one that produces a
 * StringTransformBridge. The wrapper reports the delegate's name and argument descriptors, so it
 * is looked up and given arguments exactly as the delegate is. execute passes the same arguments
 * through and then wraps the result.
 */
package com.itextpdf.dito.sdk.internal.transform.function.constructor

import com.itextpdf.dito.sdk.internal.function.Arguments
import com.itextpdf.dito.sdk.internal.function.ExecutableFunction
import com.itextpdf.dito.sdk.internal.function.NamedArgumentDescriptor
import com.itextpdf.dito.sdk.internal.function.VarargsDescriptor
import com.itextpdf.dito.sdk.internal.transform.StringTransformBridge
import com.itextpdf.dito.sdk.internal.transform.Transform

internal class StringTransformBridgeCreator<Context>(
        private val delegate: ExecutableFunction<Context, Transform<String>>
) : ExecutableFunction<Context, StringTransformBridge> {

    /**
     * These are getters rather than stored values, so each read goes to the delegate.
     */
    override val name: String
        get() = delegate.name
    override val orderedArgumentsDescriptor: List<NamedArgumentDescriptor<Context, *>>
        get() = delegate.orderedArgumentsDescriptor
    override val unorderedArgumentsDescriptor: Set<NamedArgumentDescriptor<Context, *>>
        get() = delegate.unorderedArgumentsDescriptor
    override val varargsDescriptor: VarargsDescriptor<Context, *>?
        get() = delegate.varargsDescriptor

    override fun execute(arguments: Arguments): StringTransformBridge {
        return StringTransformBridge(delegate.execute(arguments))
    }
}
