package com.itextpdf.dito.sdk.core.preprocess;

import com.itextpdf.dito.sdk.report.ProcessingReport;

import java.util.Objects;

/**
 * The class represents the result of preprocessing an extended project.
 */
public class ExtendedProjectPreprocessingResult {
    private final ProcessingReport preprocessingReport;

    /**
     * Creates the class representing a result of extended project preprocessing
     *
     * @param preprocessingReport the preprocessing report containing messages from the project preprocessing performed
     */
    public ExtendedProjectPreprocessingResult(ProcessingReport preprocessingReport) {
        this.preprocessingReport = preprocessingReport;
    }

    /**
     * Gets the preprocessing report containing messages from the project preprocessing performed
     *
     * @return the report
     */
    public ProcessingReport getPreprocessingReport() {
        return preprocessingReport;
    }

    @Override
    public boolean equals (Object object){
        if (this == object) return true;
        // Uses getClass rather than instanceof, so a subclass instance is never equal to an
        // instance of this class.
        if (object == null || getClass() != object.getClass()) return false;
        ExtendedProjectPreprocessingResult that = (ExtendedProjectPreprocessingResult) object;
        // Objects.equals and Objects.hash both accept null, so a result built with a null report
        // can still be compared and hashed.
        return Objects.equals(preprocessingReport, that.preprocessingReport);
    }

    @Override
    public int hashCode(){
        return Objects.hash(preprocessingReport);
    }

    @Override
    public String toString(){
        return "ExtendedProjectPreprocessingResult{" +
                "preprocessingReport=" + preprocessingReport +
                '}';
    }
}
