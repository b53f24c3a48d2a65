/*
 * Chainable settings for encrypting an output PDF: owner and user passwords plus four permission
 * flags. The flags start from the public DEFAULT constants. A fresh object therefore allows
 * printing, content copying and screen reader access, but not editing. Passwords are kept as byte
 * arrays. The String setters turn text into bytes with PasswordEncoder and store the result
 * through the byte[] setters.
 */
package com.itextpdf.dito.sdk.output.properties;

import com.itextpdf.dito.sdk.output.util.PasswordEncoder;

public class PdfEncryptionProperties {

    /**
     * Public constants that also initialize the fields below, so callers can compare a setting
     * against its default.
     */
    public static final boolean PRINTING_ALLOWED_DEFAULT = true;
    public static final boolean CONTENT_COPYING_ALLOWED_DEFAULT = true;
    public static final boolean EDITING_ALLOWED_DEFAULT = false;
    public static final boolean SCREEN_READER_ACCESS_ALLOWED_DEFAULT = true;

    /**
     * Both passwords are null until set. Each array is held by reference: the setter stores the
     * given array and the getter returns that same array.
     */
    private byte[] ownerPassword;
    private byte[] userPassword;
    private boolean printingAllowed = PRINTING_ALLOWED_DEFAULT;
    private boolean contentCopyingAllowed = CONTENT_COPYING_ALLOWED_DEFAULT;
    private boolean editingAllowed = EDITING_ALLOWED_DEFAULT;
    private boolean screenReaderAccessAllowed = SCREEN_READER_ACCESS_ALLOWED_DEFAULT;

    public PdfEncryptionProperties() {
    }

    public byte[] getOwnerPassword() {
        return ownerPassword;
    }

    public PdfEncryptionProperties setOwnerPassword(final byte[] ownerPassword) {
        this.ownerPassword = ownerPassword;
        return this;
    }

    /**
     * Encodes through PasswordEncoder, then hands off to the byte[] overload, so both paths end in
     * the same field.
     */
    public PdfEncryptionProperties setOwnerPassword(final String ownerPassword) {
        return setOwnerPassword(PasswordEncoder.encode(ownerPassword));
    }

    public byte[] getUserPassword() {
        return userPassword;
    }

    public PdfEncryptionProperties setUserPassword(final byte[] userPassword) {
        this.userPassword = userPassword;
        return this;
    }

    /**
     * Same path as the owner password: encode, then store through the byte[] setter.
     */
    public PdfEncryptionProperties setUserPassword(final String userPassword) {
        return setUserPassword(PasswordEncoder.encode(userPassword));
    }

    public boolean isPrintingAllowed() {
        return printingAllowed;
    }

    public PdfEncryptionProperties setPrintingAllowed(final boolean printingAllowed) {
        this.printingAllowed = printingAllowed;
        return this;
    }

    public boolean isContentCopyingAllowed() {
        return contentCopyingAllowed;
    }

    public PdfEncryptionProperties setContentCopyingAllowed(final boolean contentCopyingAllowed) {
        this.contentCopyingAllowed = contentCopyingAllowed;
        return this;
    }

    public boolean isEditingAllowed() {
        return editingAllowed;
    }

    /**
     * Editing is the only permission that defaults to false, so it must be turned on explicitly.
     */
    public PdfEncryptionProperties setEditingAllowed(final boolean editingAllowed) {
        this.editingAllowed = editingAllowed;
        return this;
    }

    public boolean isScreenReaderAccessAllowed() {
        return screenReaderAccessAllowed;
    }

    public PdfEncryptionProperties setScreenReaderAccessAllowed(final boolean screenReaderAccessAllowed) {
        this.screenReaderAccessAllowed = screenReaderAccessAllowed;
        return this;
    }

}
