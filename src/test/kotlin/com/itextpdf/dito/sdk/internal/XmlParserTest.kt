/*
 * Converts one XML document to map data with the default, lossless and attribute-ignoring parser
 * presets, and checks that an external entity's file content is not read into the result.
 */
package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.util.xml.XmlParser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import kotlin.io.path.writeText

class XmlParserTest {
    private val xml = """<order id="7"><item>pen</item><item>ink</item><note lang="en">fast</note></order>"""

    @Test
    fun xmlBecomesJsonInTheThreeModes() {
        // Default mode keeps attributes under their plain names and turns repeated item elements
        // into a list. note, which has an attribute, ends up without its text "fast".
        assertEquals(
            mapOf("order" to mapOf("id" to "7", "item" to listOf("pen", "ink"), "note" to mapOf("lang" to "en"))),
            XmlParser.createDefaultXmlParser().xml2json(xml).value
        )
        // Lossless mode prefixes attribute names with "-" and keeps text under "--text" in every
        // element, so each item becomes a map.
        assertEquals(
            mapOf("order" to mapOf("-id" to "7",
                "item" to listOf(mapOf("--text" to "pen"), mapOf("--text" to "ink")),
                "note" to mapOf("-lang" to "en", "--text" to "fast"))),
            XmlParser.createLosslessXmlParser().xml2json(xml).value
        )
        // Without attributes, note holds only text and becomes the plain string "fast".
        assertEquals(
            mapOf("order" to mapOf("item" to listOf("pen", "ink"), "note" to "fast")),
            XmlParser.createIgnoreAttributesXmlParser().xml2json(xml).value
        )
    }

    @Test
    fun externalEntitiesAreNotRead(@TempDir dir: Path) {
        val secret = dir.resolve("secret.txt").apply { writeText("secret") }
        // The entity points at the file written just above. The expected empty text of a shows
        // that the file's content did not reach the result.
        val xml = """<!DOCTYPE a [<!ENTITY x SYSTEM "${secret.toUri()}">]><a>&x;</a>"""
        assertEquals(mapOf("a" to ""), XmlParser.createDefaultXmlParser().xml2json(xml).value)
    }
}
