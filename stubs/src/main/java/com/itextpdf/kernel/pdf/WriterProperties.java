// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

/** Settings of a {@link PdfWriter}: PDF version, standard encryption, UA identification in the XMP. */
public class WriterProperties {
    PdfVersion pdfVersion;
    byte[] userPassword;
    byte[] ownerPassword;
    int permissions;
    int encryptionAlgorithm;
    boolean encrypted;
    boolean uaXmpMetadata;

    public WriterProperties setPdfVersion(PdfVersion version) {
        this.pdfVersion = version;
        return this;
    }

    /**
     * Standard (password) encryption. {@code permissions} is the PDF permission bit field;
     * {@code encryptionAlgorithm}: 0 RC4 40-bit, 1 RC4 128-bit, 2 AES 128-bit, 3 AES 256-bit.
     */
    public WriterProperties setStandardEncryption(byte[] userPassword, byte[] ownerPassword, int permissions,
            int encryptionAlgorithm) {
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
        this.permissions = permissions;
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.encrypted = true;
        return this;
    }

    /** Writes the PDF/UA-1 identification into the document's XMP metadata. */
    public WriterProperties addUAXmpMetadata() {
        this.uaXmpMetadata = true;
        return this;
    }
}
