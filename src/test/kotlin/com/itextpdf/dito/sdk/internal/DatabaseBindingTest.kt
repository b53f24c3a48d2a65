/*
 * Binds a template to rows of an in-memory H2 database through table descriptors. The test creates
 * ORDERS and LINES and describes LINES as a child of ORDERS, joined by ORDER_ID to ID. ORDERS is
 * described as a child of a ROOT base descriptor. It then initializes the template with a record
 * fetcher and checks each order's customer and lines. A second test expects an unknown JDBC driver
 * class to be refused with IllegalArgumentException.
 */
package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser
import com.itextpdf.dito.sdk.internal.data.db.config.DBConfiguration
import com.itextpdf.dito.sdk.internal.data.db.connection.DefaultDBConnectionProvider
import com.itextpdf.dito.sdk.internal.data.db.connection.DefaultDriverLoader
import com.itextpdf.dito.sdk.internal.data.db.descriptor.BaseFetchTableDescriptor
import com.itextpdf.dito.sdk.internal.data.db.descriptor.ChildFetchTableDescriptor
import com.itextpdf.dito.sdk.internal.data.db.descriptor.FetchColumnDescriptor
import com.itextpdf.dito.sdk.internal.data.db.descriptor.model.JoinColumn
import com.itextpdf.dito.sdk.internal.data.db.descriptor.model.RelationshipType
import com.itextpdf.dito.sdk.internal.data.db.descriptor.model.TableLink
import com.itextpdf.dito.sdk.internal.data.db.fetcher.DefaultTableRecordFetcher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.sql.DriverManager

class DatabaseBindingTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive after its last connection closes, so
     * connections opened later by the fetcher see the tables created here.
     */
    private val configuration = DBConfiguration("PUBLIC", "sa", "", "jdbc:h2:mem:orders;DB_CLOSE_DELAY=-1", "org.h2.Driver")

    @Test
    fun tablesWithChildTableFillTheTemplate() {
        // This setup connection is closed before binding; the tables and rows outlive it only
        // because of the close delay in the URL.
        DriverManager.getConnection(configuration.jdbcUrl, "sa", "").use { connection ->
            connection.createStatement().use {
                it.execute("CREATE TABLE ORDERS(ID INT PRIMARY KEY, CUSTOMER VARCHAR(20))")
                it.execute("CREATE TABLE LINES(ID INT PRIMARY KEY, ORDER_ID INT, ITEM VARCHAR(20))")
                it.execute("INSERT INTO ORDERS VALUES (1, 'Ann'), (2, 'Bob')")
                it.execute("INSERT INTO LINES VALUES (10, 1, 'pen'), (11, 1, 'ink'), (12, 2, 'cap')")
            }
        }
        // Each line joins to its order where LINES.ORDER_ID equals ORDERS.ID, and only the ITEM
        // column is fetched.
        val lines = ChildFetchTableDescriptor("LINES", listOf(FetchColumnDescriptor("ITEM")), emptyList(), emptyList(),
            TableLink(RelationshipType.MANY_TO_ONE, "LINES", "ORDERS", listOf(JoinColumn("ORDER_ID", "ID"))))
        // ORDERS is linked to ROOT with an empty join list, and the test expects both order rows
        // to come back under it.
        val orders = ChildFetchTableDescriptor("ORDERS", listOf(FetchColumnDescriptor("CUSTOMER")), listOf(lines), emptyList(),
            TableLink(RelationshipType.MANY_TO_ONE, "ORDERS", "ROOT", emptyList()))
        val fetcher = DefaultTableRecordFetcher(DefaultDBConnectionProvider(DefaultDriverLoader()), configuration)

        // The bind names match the descriptor table names: ORDERS[*] repeats the div for each
        // order row, and LINES[*] repeats the p for each line inside it.
        val template = """<html><head></head><body><div data-dito-bind="ORDERS[*]"><h1 data-dito-bind="CUSTOMER"></h1>
            <p data-dito-bind="LINES[*]"><span data-dito-bind="ITEM"></span></p></div></body></html>"""
        val dito = Dito(RootTreeNode(JsoupTemplateParser.parse(template, "")))
        dito.initialize(fetcher, BaseFetchTableDescriptor("ROOT", emptyList(), listOf(orders), emptyList()))

        assertEquals(listOf("Ann", "Bob"), dito.document.find("h1").map { it.text() })
        // For each order div the span texts are joined. Order 1 has pen and ink, and order 2 has
        // cap, following the ORDER_ID values inserted above.
        assertEquals(listOf("pen ink", "cap"), dito.document.find("div").map { d -> d.find("span").joinToString(" ") { it.text() } })
    }

    @Test
    fun missingDriverClassIsRejected() {
        assertThrows<IllegalArgumentException> {
            // copy changes only the driver class, so the class name is the only bad input.
            DefaultDBConnectionProvider(DefaultDriverLoader()).getConnection(configuration.copy(driverClass = "org.example.NoDriver"))
        }
    }
}
