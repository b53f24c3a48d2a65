/*
 * Reads the tokens between "{{" and "}}" against a data-scope version of the scope and accepts
 * only references. A name becomes a property selector reference, a "*" becomes the children
 * selector, and the close character goes to the parent class; any other token throws
 * IllegalStateException.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorBuilder
import com.itextpdf.dito.sdk.internal.data.PropertySelector

internal class DataContext(parent: AbstractContext, scope: Scope) : DefaultOpenCloseCharactersContext(
        parent,
        scope.toDataScope(),
        SpecialCharacter.OPEN_DATA_SCOPE,
        SpecialCharacter.CLOSE_DATA_SCOPE,
        appendOpenCloseCharacters = false,
        allowEmpty = false
) {

    override fun process(token: InputToken, last: InputToken?): InfixContext {
        return when (token) {
            is NamedToken -> {
                scope.assertNamedTokenAsPropertyReference(token).let {
                    val modified = scope.referenceCreator(mutableListOf(ParameterizedSelectorBuilder(PropertySelector(it))))
                    super.process(modified, last)
                    // Later tokens go to a SelectorContext built on this same reference.
                    SelectorContext(this, scope, modified)
                }
            }
            is SpecialSelector -> super.process(token, last)
            closeCharacter -> {
                super.process(token, last)
            }
            // Inside a data scope "*" means all children, not multiplication, as in "{{*}}".
            Operator.BINARY_MULTIPLY -> {
                super.process(SpecialSelector.CHILDREN, last)
            }
            else -> throw IllegalStateException("Only references are allowed inside data scope")
        }
    }

}
