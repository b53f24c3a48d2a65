/*
 * Runs both stages of the SDK in sequence, and the order is fixed because the second stage reads
 * the package file the first one writes. The build stage records into a ProcessingReportBuilder,
 * which is printed with the package path. The PDF stage renders the template named "output" from
 * that package, with the JSON text as data. A runtime exception from the PDF stage is printed
 * instead of ending the program.
 */
package com.itextpdf.dito.example;

import com.itextpdf.dito.sdk.core.data.JsonData;
import com.itextpdf.dito.sdk.html2dito.builder.GenericDitoBuilder;
import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.output.PdfProducer;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Turns input/invoice.html into a template package, then produces a PDF from it with input/data.json.
 * Arguments: the input folder and the output folder.
 */
public class HtmlToPdfExample {
    public static void main(String[] args) throws Exception {
        File input = new File(args.length > 0 ? args[0] : "example/input");
        File output = new File(args.length > 1 ? args[1] : "example/target");
        output.mkdirs();

        File dito = new File(output, "invoice.dito");
        ProcessingReportBuilder report = new ProcessingReportBuilder();
        new GenericDitoBuilder(new File(input, "invoice.html"), dito, report).buildDito(new DitoTemplateGenerationContext());
        System.out.println("Package written: " + dito + " " + report.build());

        // data.json is read whole before the PDF stream opens, so a missing file throws before
        // invoice.pdf is created.
        String json = new String(Files.readAllBytes(new File(input, "data.json").toPath()), StandardCharsets.UTF_8);
        File pdf = new File(output, "invoice.pdf");
        try (OutputStream out = new FileOutputStream(pdf)) {
            System.out.println("PDF written: " + pdf + " "
                    + PdfProducer.convertTemplateFromPackage(dito, "output", out, new JsonData(json)));
        } catch (RuntimeException refusal) {
            System.out.println("PDF production refused: " + refusal.getMessage());
        }
    }
}
